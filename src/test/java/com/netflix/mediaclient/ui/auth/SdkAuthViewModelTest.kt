/*
 * Checks SdkAuthViewModel by building it over a stub repository whose config fetches fail, running
 * one action on it and recording every event its navigateTo flow emits meanwhile. events wires the
 * repository and an unconfined dispatcher, starts the collector before the action, then idles the
 * main looper so posted work has run before the list is returned. destinations turns those events
 * into their navigation targets, so each assertion compares the whole sequence of places the host
 * was sent.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The sign-in view model's rules: where the sign-in host starts, and where a refused sign-in
 * goes.
 */
@RunWith(RobolectricTestRunner::class)
class SdkAuthViewModelTest {
    /**
     * Robolectric's application, passed as the Context that populateAuthFlowStatus and
     * isEndOfTrial take.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** No backend answers the config requests; the trial may have ended. */
    private class StartRepository(private val trialEnded: Boolean) : TestAuthRepository() {
        // Both config fetches answer INTERNAL_ERROR with trial status NONE and no data, so no test
        // depends on a served config.
        override suspend fun fetchLoginConfig() =
            AuthRepository.FetchLoginConfigResult(CommonStatus.INTERNAL_ERROR, NGP_GameTrialStatus.NONE, null)
        override suspend fun fetchRegistrationConfig() =
            AuthRepository.FetchRegistrationConfigResult(CommonStatus.INTERNAL_ERROR, NGP_GameTrialStatus.NONE, null)
        // The base repository throws for this flow; an empty flow never emits, so no logged-in
        // change reaches the view model.
        override fun loggedInsStatusFlow() = emptyFlow<Boolean>()
        // The constructor flag is the only input that separates the END_TRIAL case from the
        // WELCOME case below.
        override fun isEndOfTrial(context: Context) = trialEnded
    }

    private fun events(trialEnded: Boolean = false, action: SdkAuthViewModel.() -> Unit): List<SdkAuthViewModel.Event> {
        val viewModel = SdkAuthViewModel(StartRepository(trialEnded), SavedStateHandle(), ioDispatcher = Dispatchers.Unconfined)
        val events = mutableListOf<SdkAuthViewModel.Event>()
        // Unconfined runs the collector at once on this thread, so it is already collecting when
        // action runs and sees every emission.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.navigateTo.collect { events += it } }
        viewModel.action()
        // Work the view model posted to the main looper runs here, before the recorded events are
        // read.
        ShadowLooper.idleMainLooper()
        return events
    }

    /**
     * The cast throws for any event that is not NavigateTo, so this is only used where navigation
     * alone is expected.
     */
    private fun destinations(events: List<SdkAuthViewModel.Event>) =
        events.map { (it as SdkAuthViewModel.Event.NavigateTo).destination }

    @Test
    fun theHostStartsOnTheProfileGateWhenAskedElseOnTheEndOfTrialOrWelcome() {
        // The second argument true sends the host to PROFILES_GATE; the same call with false gives
        // WELCOME in the last case.
        assertEquals(listOf(SdkAuthViewModel.AuthFlow.PROFILES_GATE),
            destinations(events { populateAuthFlowStatus(context, true, null, null, false, false) }))
        // Same arguments as the WELCOME case; only the repository's ended trial changes the
        // destination.
        assertEquals(listOf(SdkAuthViewModel.AuthFlow.END_TRIAL),
            destinations(events(trialEnded = true) { populateAuthFlowStatus(context, false, null, null, false, false) }))
        assertEquals(listOf(SdkAuthViewModel.AuthFlow.WELCOME),
            destinations(events { populateAuthFlowStatus(context, false, null, null, false, false) }))
    }

    @Test
    fun aRefusedSignInShowsItsErrorOverTheFormUnlessTheAccountWasFound() {
        // single() also checks that the refusal produced exactly one event.
        val refused = events { handleLoginResponse(CommonStatus.INCORRECT_PASSWORD, null) }.single()
        refused as SdkAuthViewModel.Event.ShowError
        assertEquals(CommonStatus.INCORRECT_PASSWORD, refused.status)
        // Only the destination's class is compared, so any value it carries is not checked.
        assertEquals(SdkAuthViewModel.AuthFlow.LOGIN::class, refused.destination::class)

        // A flow state in the returning-account mode; with the same INCORRECT_PASSWORD status it
        // turns the refusal into a navigation.
        val returning = SignupFlowState(
            "flowKey",
            SignupFlowState.Mode(
                "NGPSignupReturningAccountMode",
                ModeFields("NGPSignupReturningAccountMode", null, null, null,
                    ModeFields.OnNGPSignupReturningAccountMode(null, null, null), null, null),
            ),
            null,
        )
        // One NavigateTo to ACCOUNT_FOUND and no ShowError.
        assertEquals(listOf(SdkAuthViewModel.AuthFlow.ACCOUNT_FOUND),
            destinations(events { handleLoginResponse(CommonStatus.INCORRECT_PASSWORD, returning) }))
    }
}
