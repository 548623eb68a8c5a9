package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus as set
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.IdentityStatus as getMetric
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.IdentityStatus as putMetric

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class IdentityViewModel internal constructor(
    private val repository: IdentityRepository,
) : ViewModel() {
    // region public vars
    var regex = Regex(FALLBACK_REGEX)
    /**
     * These limits are replaced by handleResponse once a profile arrives.
     */
    var minLength = MIN_LENGTH
    var maxLength = MAX_LENGTH
    // endregion

    // region private props
    private val eventsData = MutableLiveData<Event>() //Event
    private val profileData = MutableLiveData<UserProfile>()
    /**
     * The button stays NOT_AVAILABLE until enableSuggestHandle or a successful suggestion changes
     * it.
     */
    private val suggestHandleStateData = MutableLiveData(SuggestHandleState.NOT_AVAILABLE) // SuggestHandleState
    private val showTooltipData = MutableLiveData(false)
    private val suggestedHandleData = MutableLiveData("")
    // endregion

    // region public props
    val uiEvents: LiveData<Event>
        get() = eventsData
    val profile: LiveData<UserProfile>
        get() = profileData
    val suggestHandleState: LiveData<SuggestHandleState>
        get() = suggestHandleStateData
    val showSuggestHandleTooltip: LiveData<Boolean>
        get() = showTooltipData
    val suggestedHandle: LiveData<String>
        get() = suggestedHandleData
    // endregion

    /**
     * Event to the host activity.
     */
    sealed class Event {
        /**
         * Loading event. Show progress to the user.
         */
        object Loading : Event()
        data class HandleAvailabilityResult(val handle: String, val status: CheckHandleAvailabilityRequest.Result?) : Event()
        data class SetHandleResult(val handle: String, val status: SetHandleRequest.Result?) : Event()

        /**
         * Error event.
         */
        object Error : Event()

        /**
         * End the activity event.
         */
        object Finish : Event()
    }

    /**
     * Handle validation errors.
     */
    enum class HandleCheckError {
        /**
         * not available
         */
        NOT_AVAILABLE,

        /**
         * invalid char
         */
        INVALID_CHAR,

        /**
         * max length exceeded
         */
        MAX_COUNT_EXCEEDED,

        /**
         * too short length
         */
        TOO_SHORT_COUNT,

        /**
         * hide the error status view!
         */
        HIDE_ERROR,
    }

    /**
     * State machine for the suggest handle button.
     */
    enum class SuggestHandleState {
        /**
         * Suggest button is enabled.
         */
        ENABLED,

        /**
         * Suggest button is disabled.
         */
        DISABLED,

        /**
         * Suggest handle isn't available.
         */
        NOT_AVAILABLE,
    }

    private var tooltipJob: Job? = null
    private val tooltipDelay = 3.toDuration(DurationUnit.SECONDS)
    private fun showSuggestHandleTooltipIfNeeded() {
        // Cancel previous job
        tooltipJob?.cancel()
        // A cancelled tooltip job is not restarted when the repository says the tooltip is no
        // longer needed.
        if (!repository.shouldShowSuggestHandleTooltip()) return
        // Only the latest call can show the tooltip, 3 seconds after it was made, because each
        // call cancels the previous job.
        tooltipJob = viewModelScope.launch {
            delay(tooltipDelay.inWholeMilliseconds)
            // Show tooltip
            showTooltipData.value = true
            // Recorded only after the tooltip is actually displayed; a job cancelled during the
            // delay leaves the tooltip still pending.
            repository.suggestHandleTooltipShown()
        }
    }

    // region check availability
    private var availabilityJob: Job? = null

    fun cancelHandleAvailabilityCheck() {
        // The open validate-input session is recorded as cancelled before its job is cancelled, so
        // a superseded check never leaves a session open.
        endValidateInputCLSession(null, true)
        // Cancel previous check
        availabilityJob?.cancel()
    }

    /**
     * Checks whether [handle] is available and posts the result to [uiEvents].
     */
    fun checkHandleAvailability(handle: String) {
        // Cancel previous check
        cancelHandleAvailabilityCheck()

        // Debounce user input before the request
        availabilityJob = viewModelScope.launch {
            // delay is in milli seconds
            delay(300)
            // The session starts only after the 300 ms debounce, so keystrokes that replace each
            // other inside that window open no validate-input session.
            startValidateInputCLSession()
            val result = repository.checkHandleAvailability(handle)
            endValidateInputCLSession(result)
            // A newer check or onCleared cancels this job; the isActive check stops a superseded
            // result from being posted over the current input, though the telemetry session above
            // is still ended.
            if (isActive) {
                //handle the result
                eventsData.value = Event.HandleAvailabilityResult(handle = handle, status = result)
            }
        }
    }
    // endregion check availability

    // region suggest handle functionality
    private var suggestHandleJob: Job? = null
    private var enableSuggestJob: Job? = null

    fun enableSuggestHandle() {
        suggestHandleStateData.value = SuggestHandleState.ENABLED
        showSuggestHandleTooltipIfNeeded()
    }

    /**
     * Only cancel the job that is responsible for suggesting new Handle.
     */
    fun cancelSuggestHandleJob() {
        suggestHandleJob?.cancel()
    }

    /**
     * Only the third AlertFields argument is set, to errorCode; the others are null.
     */
    fun createAlertFieldsWithErrorCodeForCL(errorCode: String): AlertFields {
        return AlertFields(
            null,
            null,
            errorCode,
            null,
            null,
        )
    }

    /**
     * Suggest a handle.
     *
     * If [autoFill] is false, the prefetched suggested handle is used, otherwise a new one is fetched
     * on the user's request. The result is posted to [suggestedHandle].
     */
    fun suggestHandle(
        autoFill: Boolean,
        creating: Boolean,
    ) {
        // Cancel previous suggest handle request
        cancelSuggestHandleJob()

        // A user tap makes the tooltip unnecessary, so it is marked as shown even if it never
        // appeared.
        if (autoFill) {
            // Cancel previous tooltip
            tooltipJob?.cancel()
            // Mark the tooltip as shown
            repository.suggestHandleTooltipShown()
        }

        suggestHandleJob = viewModelScope.launch {
            // initially disable suggest button for user feedback
            suggestHandleStateData.value = SuggestHandleState.DISABLED
            val result = if (!autoFill) {
                // if initial processing of add/edit profile page
                Log.getMetric(TAG, "use prefetched suggested handle")
                repository.usePrefetchedSuggestedHandle()
            } else {
                // user initiated re-suggestion of new handle
                Log.getMetric(TAG, "user initiated suggest handle")
                val appView =
                    if (creating) {
                        AppView.createPublicHandle
                    } else {
                        AppView.editPublicHandle
                    }
                val silkCommand = CommandValue.RefreshCommand
                Logger.INSTANCE.logEvent(
                    Selected(
                        AppView.requestAutoGenHandleButton,
                        appView,
                        silkCommand,
                        null,
                    ),
                )
                repository.fetchSuggestedHandle()
            }

            // If job was canceled, discard the result.
            if (isActive) {
                // The result is read only while this job is still active, so a cancelled request
                // never changes the button state or the suggested text.
                when (result.status) {
                    putMetric.Ok -> {
                        Log.getMetric(TAG, "suggest handle success with handle: ${result.handle}")
                        enableSuggestJob = viewModelScope.launch {
                            // Only a user-requested suggestion waits result.retryMs before
                            // re-enabling; the prefetched one re-enables at once.
                            if (autoFill) {
                                delay(result.retryMs.toLong())
                            }
                            suggestHandleStateData.value = SuggestHandleState.ENABLED
                            showSuggestHandleTooltipIfNeeded()
                        }
                        // This is set before the delayed re-enable runs; a null handle becomes an
                        // empty string.
                        suggestedHandleData.value = result.handle ?: ""
                    }
                    putMetric.Unknown,
                    putMetric.NetworkError,
                    putMetric.ServerInternalError,
                    putMetric.NoMoreSuggestHandlesError,
                    putMetric.ThrottledError,
                    putMetric.ModerationError,
                    putMetric.UnavailableError,
                    putMetric.ValidationError,
                    putMetric.ServerUnavailableError,
                    -> {
                        Log.getMetric(TAG, "suggest handle failed, with status: ${result.status}")

                        // A failed tap re-enables the button after 3000 ms. A failed initial
                        // prefetch sets NOT_AVAILABLE, which stays until enableSuggestHandle is
                        // called.
                        if (autoFill) {
                            Log.getMetric(TAG, "user initiated suggest handle failed, with status: ${result.status}")
                            // Re-enable suggest handle 3 seconds after the failure.
                            enableSuggestJob = viewModelScope.launch {
                                delay(3000)
                                suggestHandleStateData.value = SuggestHandleState.ENABLED
                            }
                        } else {
                            Log.getMetric(TAG, "initial suggest handle failed, with status: ${result.status}")
                            // Initial request failed, suggest handle isn't available.
                            suggestHandleStateData.value = SuggestHandleState.NOT_AVAILABLE
                        }
                    }
                }
            }
        }
    }
    // endregion suggest handle functionality

    // region submit
    private var setHandleJob: Job? = null

    /**
     * Try to set a new handle to the profile and post the result to [uiEvents].
     */
    fun setHandle(
        handle: String,
        creating: Boolean,
    ) {
        // Any edit-profile session left by an earlier attempt is closed as cancelled before this
        // attempt is debounced.
        endEditProfileCLSession(null, true)

        // Cancel previous attempt if any
        setHandleJob?.cancel()
        setHandleJob =
            viewModelScope.launch {
                // Debounce for 300ms
                delay(300)

                // This covers a session started by another attempt during the 300 ms delay.
                if (editProfileSessionId != null) {
                    endEditProfileCLSession(null, true)
                }

                // Telemetry is recorded only when a profile is loaded. Without one the handle is
                // still submitted, and endEditProfileCLSession returns early.
                profile.value?.let {
                    val profileSettings = ProfileSettings(null, null, handle, null, null, null, null, null)
                    val sessionEditProfile = EditProfile(
                        AppView.submitButton,
                        it.profileGuid,
                        if (creating) AppView.createPublicHandle else AppView.editPublicHandle,
                        profileSettings,
                        null,
                        null,
                    )
                    editProfileSession = sessionEditProfile
                    editProfileSessionId = Logger.INSTANCE.startSession(sessionEditProfile)
                    Log.getMetric(TAG, "startEditProfileCLSession: $editProfileSessionId")
                }

                val result = repository.setHandle(handle)
                // The session is ended even if this job was superseded; only the UI event depends
                // on isActive.
                endEditProfileCLSession(result)
                if (isActive) {
                    eventsData.value = Event.SetHandleResult(handle = handle, result)
                }
            }
    }
    // endregion

    // region player data
    /**
     * Fetches the profiles list and applies the current profile's handle configuration.
     */
    fun fetchProfilesList() {
        repository.getProfilesList { status, profiles, profile -> handleResponse(status, profiles, profile) }
    }

    private fun handleResponse(status: Status?, profiles: List<*>?, profile: UserProfile?) {
        // On this status an Error event is posted and the current length limits, regex and profile
        // are left unchanged.
        if (set.INTERNAL_ERROR == status) {
            eventsData.value = Event.Error
            return
        }
        if (profile != null) {
            val handleConfiguration = profile.handleConfiguration
            // Each missing field falls back on its own, for example a configuration with only
            // maxLength = 20 gives 3..20.
            minLength = handleConfiguration?.minLength ?: MIN_LENGTH
            maxLength = handleConfiguration?.maxLength ?: MAX_LENGTH
            try {
                // An invalid pattern keeps the previous regex, but minLength and maxLength have
                // already been updated above.
                regex = Regex(handleConfiguration?.pattern ?: FALLBACK_REGEX)
            } catch (e: Exception) {
                // Keep the previous regex if the pattern is invalid
                Log.CompositeMetrics(TAG, "Exception compiling the regex pattern ${handleConfiguration?.pattern}")
            }
            // This is posted after the limits and regex are applied, so observers of profile read
            // the matching configuration.
            profileData.value = profile
        }
    }
    // endregion player data

    // region inner classes
    private fun endEditProfileCLSession(result: SetHandleRequest.Result?, cancelled: Boolean = false) {
        // This is a no-op when no session is open; the ids are cleared at the end, so each session
        // is ended at most once.
        if (editProfileSessionId == null) {
            return
        }
        when {
            cancelled -> {
                Logger.INSTANCE.cancelSession(editProfileSessionId)
                Log.getMetric(TAG, "endEditProfileCLSession: cancelled")
            }
            result?.status == getMetric.Ok -> {
                Logger.INSTANCE.endSession(editProfileSessionId)
                Log.getMetric(TAG, "endEditProfileCLSession: OK")
            }
            else -> {
                // A null result still ends the session as failed, with a null reason. When
                // editProfileSession is null, nothing is logged, but the id is still cleared.
                editProfileSession?.let { ep ->
                    Logger.INSTANCE.endSession(
                        ActionFailed(ep, result?.alert?.errorCode),
                    )
                    val sMsg2 = result?.alert?.errorCode
                    Log.getMetric(TAG, "endEditProfileCLSession: action failed $sMsg2")
                }
            }
        }
        editProfileSessionId = null
        editProfileSession = null
    }

    // region telemetry
    private var editProfileSession: EditProfile? = null
    private var editProfileSessionId: Long? = null

    /**
     * start [ValidateInput] command life cycle.
     */
    fun startValidateInputCLSession() {
        // Possible scenarios where previous session was not closed
        if (validateInputSessionId != null) {
            endValidateInputCLSession(null, true)
        }

        validateInputSession = ValidateInput(
            null,
            InputKind.publicHandle,
            null,
            null,
            null,
        )
        validateInputSessionId = Logger.INSTANCE.startSession(validateInputSession)
        Log.getMetric(TAG, "startValidateInputCLSession $validateInputSessionId")
    }
    /**
     * end [ValidateInput] command life cycle.
     */
    fun endValidateInputCLSession(
        result: CheckHandleAvailabilityRequest.Result? = null,
        cancelled: Boolean = false
    ) {
        // This keeps a local copy because the property is cleared at the end of this method.
        val validateInputSession = validateInputSession

        if (validateInputSessionId != null) {
            if (cancelled) {
                Logger.INSTANCE.cancelSession(validateInputSessionId)
                Log.getMetric(TAG, "endValidateInputCLSession: cancelled")
            } else if (result?.status == getMetric.Ok) {
                Logger.INSTANCE.endSession(validateInputSessionId)
                Log.getMetric(TAG, "endValidateInputCLSession: OK")
            } else {
                if (validateInputSession != null) {
                    val status: AlertFields? = result?.alert
                    // Without alert fields, the rejection reason falls back to the
                    // PUBLIC_HANDLE_UNAVAILABLE_ERROR code as a string.
                    val sMsg2 = status?.errorCode ?: StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.getValue().toString()
                    Logger.INSTANCE.endSession(
                        ValidateInputRejected(
                            validateInputSession,
                            sMsg2,
                        ),
                    )
                    Log.getMetric(TAG, "endValidateInputCLSession: rejected $sMsg2")
                }
            }
        }
        // reset
        validateInputSessionId = null
        this.validateInputSession = null
    }
    private var validateInputSession: ValidateInput? = null
    private var validateInputSessionId: Long? = null
    // endregion telemetry

    // endregion inner classes

    override fun onCleared() {
        super.onCleared()
        // viewModelScope jobs are cancelled with the ViewModel, so any sessions those jobs left
        // open are closed here as cancelled.
        endValidateInputCLSession(null, true)
        endEditProfileCLSession(null, true)
    }

    fun suggestHandleTooltipShown() {
        showTooltipData.value = false
    }

    /**
     * Restore EditText with a handle from saved instance state.
     */
    fun updateEditTextFieldForStateRestore(handleText: String) {
        // This shares the LiveData that suggestions write to, so observers cannot tell a restored
        // value from a suggested one.
        suggestedHandleData.value = handleText
    }

    companion object {
        const val TAG: String = "nf_IdentityViewModel_TAG"

        const val MIN_LENGTH: Int = 3
        /**
         * These bounds are also built into FALLBACK_REGEX, which matches 3 to 16 Latin-script
         * letters or digits: "abc1" matches, "ab" does not.
         */
        const val MAX_LENGTH: Int = 16

        /**
         * Used when the profile has no handle pattern.
         */
        const val FALLBACK_REGEX = "^[\\p{script=latin}0-9]{$MIN_LENGTH,$MAX_LENGTH}$"
    }
}
