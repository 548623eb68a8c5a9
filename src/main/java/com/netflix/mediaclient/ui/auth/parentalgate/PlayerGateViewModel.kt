/*
 * Holds the state and outcome of a birth-year gate. Typed text goes into updateBirthYear, which
 * stores it in a StateFlow of PlayerGateViewState, checks input of four or more characters with
 * BirthYearValidator, counts failures and logs each check through cl. A valid year leads to
 * onBirthYearValidated, and running out of attempts leads to onDismiss. Both record a completion
 * reason, notify the optional listener and post an OnDismiss event through LiveData.
 * startNavigationLevel and endNavigationLevel bracket the gate for cl, and endNavigationLevel
 * reports whatever reason and dismissal flag the outcome methods left behind.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.mediaclient.service.config.PlayerGateConfig
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlayerGateViewModel(
    private val config: PlayerGateConfig,
    private val cl: PlayerGateCl,
    private val appView: AppView? = null,
    private val location: PlayerGateLocation? = null,
    private val listener: Listener? = null,
) : ViewModel() {
    /**
     * Optional callback for the gate's outcome; each outcome path calls exactly one of these
     * methods.
     */
    interface Listener {
        fun onBirthYearValidated(birthYear: Int)

        fun onDialogCanceled()
    }

    /**
     * One-shot UI signals; OnDismiss.isSuccess is true only when a valid birth year closed the
     * gate.
     */
    interface Event {
        data class OnDismiss(
            val isSuccess: Boolean,
        ) : Event
    }

    val birthYearValidator = BirthYearValidator(config.playerAgeGate)

    /**
     * Starts with empty text, validation Valid and zero failed attempts, so remainingAttempts
     * begins at config.maximumGateFailures.
     */
    private val mutableViewState = MutableStateFlow(
        PlayerGateViewState(
            maximumGateFailures = config.maximumGateFailures,
            birthYear = "",
        ),
    )
    val viewState: StateFlow<PlayerGateViewState>
        get() = mutableViewState.asStateFlow()

    private val mutableUiEvent = MutableLiveData<Event>()
    val uiEvent: LiveData<Event>
        get() = mutableUiEvent

    // Set once the gate has been dismissed without a validated birth year.
    private var isDismissed: Boolean = false

    /**
     * Stays Canceled unless onBirthYearValidated or onDismiss changes it, so endNavigationLevel
     * reports Canceled if the gate closes with no outcome.
     */
    private var completionReason: RenderCompletionReason =
        RenderCompletionReason.Canceled

    fun startNavigationLevel(activity: FragmentActivity) {
        cl.startNavigationLevel(
            activity = activity,
            appView = appView,
            location = location,
        )
    }

    /**
     * Reads completionReason and isDismissed at call time, so calling it before an outcome method
     * reports the defaults (Canceled, not dismissed).
     */
    fun endNavigationLevel(activity: FragmentActivity) {
        cl.endNavigationLevel(
            activity = activity,
            appView = appView,
            reason = completionReason,
            isDismissed = isDismissed,
        )
    }

    fun updateBirthYear(birthYear: String, textLength3InvalidYearValMsg: String) {
        // Empty text is stored but validation is left unchanged, so an earlier Invalid result
        // stays in the state.
        if (birthYear.isEmpty()) {
            mutableViewState.value = mutableViewState.value.copy(
                birthYear = birthYear,
            )
            return
        }
        // While fewer than four characters are typed, validation is reset to Valid, which clears
        // any earlier error.
        if (birthYear.length < 4) {
            mutableViewState.value = mutableViewState.value.copy(
                birthYear = birthYear,
                validation = HawkinsInputPinCodeValidation.Valid,
            )
            return
        }
        if (birthYear.length >= 4) {
            mutableViewState.value = mutableViewState.value.copy(
                birthYear = birthYear,
            )
            // Non-numeric text becomes 0 and is still passed to the validator. Input longer than
            // four characters also takes this path.
            val birthYearInt = birthYear.toIntOrNull() ?: 0
            when (birthYearValidator.validate(birthYearInt)) {
                // Each rejected result raises failedAttempts and logs that new count. For example,
                // with maximumGateFailures 3, the third rejection brings remainingAttempts to 0
                // and dismisses the gate.
                BirthYearValidator.Result.Invalid.FutureYear -> {
                    mutableViewState.value = mutableViewState.value.copy(
                        validation = HawkinsInputPinCodeValidation.Invalid(textLength3InvalidYearValMsg),
                        failedAttempts = viewState.value.failedAttempts + 1,
                    )
                    cl.logSubmitBirthdate(
                        isSuccess = false,
                        location = location,
                        invalidAttempts = viewState.value.failedAttempts,
                    )
                    if (viewState.value.remainingAttempts <= 0) {
                        onDismiss()
                    }
                }

                BirthYearValidator.Result.Invalid.TooOld -> {
                    mutableViewState.value = mutableViewState.value.copy(
                        validation = HawkinsInputPinCodeValidation.Invalid(textLength3InvalidYearValMsg),
                        failedAttempts = viewState.value.failedAttempts + 1,
                    )
                    cl.logSubmitBirthdate(
                        isSuccess = false,
                        location = location,
                        invalidAttempts = viewState.value.failedAttempts,
                    )
                    if (viewState.value.remainingAttempts <= 0) {
                        onDismiss()
                    }
                }

                BirthYearValidator.Result.Invalid.TooYoung -> {
                    mutableViewState.value = mutableViewState.value.copy(
                        validation = HawkinsInputPinCodeValidation.Invalid(textLength3InvalidYearValMsg),
                        failedAttempts = viewState.value.failedAttempts + 1,
                    )
                    cl.logSubmitBirthdate(
                        isSuccess = false,
                        location = location,
                        invalidAttempts = viewState.value.failedAttempts,
                    )
                    if (viewState.value.remainingAttempts <= 0) {
                        onDismiss()
                    }
                }

                // failedAttempts is not reset on success; the log reports how many rejections came
                // before it.
                BirthYearValidator.Result.Valid -> {
                    mutableViewState.value = mutableViewState.value.copy(
                        validation = HawkinsInputPinCodeValidation.Valid,
                    )
                    cl.logSubmitBirthdate(
                        isSuccess = true,
                        location = location,
                        invalidAttempts = viewState.value.failedAttempts,
                    )
                    onBirthYearValidated(birthYearInt)
                }
            }
        }
    }

    /**
     * Sets the reason before notifying, so a later endNavigationLevel reports Success.
     * LiveData.setValue must run on the main thread. isDismissed stays false on this path.
     */
    fun onBirthYearValidated(birthYear: Int) {
        completionReason = RenderCompletionReason.Success
        listener?.onBirthYearValidated(birthYear)
        mutableUiEvent.value = Event.OnDismiss(isSuccess = true)
    }

    /**
     * Marks the gate as dismissed and posts a failed OnDismiss. Called after the last allowed
     * failure with the default Canceled reason; callers may pass another reason.
     */
    fun onDismiss(reason: RenderCompletionReason = RenderCompletionReason.Canceled) {
        completionReason = reason
        isDismissed = true
        listener?.onDialogCanceled()
        mutableUiEvent.value = Event.OnDismiss(isSuccess = false)
    }

    /**
     * Builds the view model from dialog arguments plus injected dependencies.
     */
    class Factory(
        private val cl: PlayerGateCl,
        private val arguments: Bundle?,
        private val config: PlayerGateConfig,
        private val listener: Listener? = null,
    ) : ViewModelProvider.Factory {

        /**
         * Always returns a PlayerGateViewModel, whatever modelClass is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // On API 33 and above, the typed getSerializable overload is used. Below that, a safe
            // cast gives null for a missing or wrong-typed value. Null arguments also give null.
            val appView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("PlayerGateDialog_app_view", AppView::class.java)
            } else {
                arguments?.getSerializable("PlayerGateDialog_app_view") as? AppView
            }

            val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "PlayerGateDialog_player_gate_location",
                    PlayerGateLocation::class.java,
                )
            } else {
                arguments?.getSerializable("PlayerGateDialog_player_gate_location") as? PlayerGateLocation
            }

            return PlayerGateViewModel(
                config = config,
                cl = cl,
                appView = appView,
                location = location,
                listener = listener,
            ) as T
        }
    }
}
