/*
 * Drives SdkAuthViewModel's register and handleRegisterBack against Backend, which answers every
 * registration submit with the status and flow state a test chose, and records what navigateTo
 * emits while one action runs. state builds a SignupFlowState whose mode defaults to the
 * registration mode and which may carry a refusal; refusal builds that refusal from a SocialAction
 * with a fixed title, text and code. The tests then check which event each answer becomes: a
 * navigation, an error over the form or finishing, and for errors which fields the event carries.
 * A Before step drops any platform first, so every registration starts as a new player.
 */
package com.netflix.mediaclient.ui.auth.register

import androidx.lifecycle.SavedStateHandle
import com.apollographql.apollo.api.Optional
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.dropPlatform
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.RegisterBackPressFlow
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel.AuthFlow
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel.Event
import com.netflix.mediaclient.ui.auth.TestAuthRepository
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocValue
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.SocialAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The sign-up form's rules in its view model: where a registration's answer leads, a refused one, and back. */
@RunWith(RobolectricTestRunner::class)
class SignUpRulesTest {
    /**
     * The email and password typed into the form, expected back in the taken-email event.
     */
    private val fields = NGPSignupRegistrationInputFields(Optional.present("ann@example.com"), Optional.present("secret"), Optional.present(emptyList()))

    /** The backend answers each registration with [answer]. */
    private class Backend(private val answer: () -> Pair<Status, SignupFlowState?>) : TestAuthRepository() {
        // Both config fetches fail and the login flow is empty, as in SdkAuthViewModelTest; the
        // base repository would throw for all three.
        override suspend fun fetchLoginConfig() =
            AuthRepository.FetchLoginConfigResult(CommonStatus.INTERNAL_ERROR, NGP_GameTrialStatus.NONE, null)
        override suspend fun fetchRegistrationConfig() =
            AuthRepository.FetchRegistrationConfigResult(CommonStatus.INTERNAL_ERROR, NGP_GameTrialStatus.NONE, null)
        override fun loggedInsStatusFlow() = emptyFlow<Boolean>()
        // answer is called on every submit, and the submitted fields are passed back in the result
        // with the chosen status and state.
        override suspend fun signupRegistrationSubmit(flowKey: String, inputFields: NGPSignupRegistrationInputFields) =
            answer().let { (status, state) -> AuthRepository.FetchRegistrationSubmitResult(status, inputFields, state) }
    }

    @Before
    fun noPlatform() {
        // Without a platform the form registers as a new player (no user type).
        dropPlatform()
    }

    /**
     * By default the backend answers OK with no state; each case changes only the status or the
     * state.
     */
    private fun events(status: Status = CommonStatus.OK, state: SignupFlowState? = null, action: SdkAuthViewModel.() -> Unit): List<Event> {
        // Unconfined runs the view model's backend calls on this thread, and the collector below
        // is running before action starts.
        val viewModel = SdkAuthViewModel(Backend { status to state }, SavedStateHandle(), ioDispatcher = Dispatchers.Unconfined)
        val events = mutableListOf<Event>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.navigateTo.collect { events += it } }
        viewModel.action()
        ShadowLooper.idleMainLooper()
        return events
    }

    /**
     * Without a mode both the typename and the ModeFields are NGPSignupRegistrationMode; with one,
     * the typename is copied from its __typename so the two agree.
     */
    private fun state(mode: ModeFields? = null, error: SignupFlowState.ReasonAlert? = null) =
        SignupFlowState("flowKey", SignupFlowState.Mode(mode?.__typename ?: "NGPSignupRegistrationMode",
            mode ?: ModeFields("NGPSignupRegistrationMode", null, null, null, null, null, null)), error)

    /**
     * The alert's title "Sign-up", text "Refused" and code "CODE-1" are what ShowServerError is
     * expected to carry.
     */
    private fun refusal(reason: SocialAction) = SignupFlowState.ReasonAlert(reason, SignupFlowState.Alert(
        SignupFlowState.Title("LocalizedString", LocValue("Sign-up")), SignupFlowState.Text("LocalizedString", LocValue("Refused")),
        "CODE-1", null, null))

    @Test
    fun aTakenEmailOffersToSignInWithWhatWasTypedAndOtherRefusalsShowTheirAlert() {
        // An OK status whose state refuses with ACCOUNT_ALREADY_EXISTS becomes
        // ShowServerErrorWithChoice, carrying the typed email and password and the name of that
        // status's code.
        val taken = events(state = state(error = refusal(SocialAction.ACCOUNT_ALREADY_EXISTS))) { register("flowKey", fields) }.single()
        taken as Event.ShowServerErrorWithChoice
        assertEquals(listOf("ann@example.com", "secret", CommonStatus.ACCOUNT_ALREADY_EXISTS.statusCode.name),
            listOf(taken.emailToPass, taken.pwdToPass, taken.errorCode))
        // Only the destination's class is compared, as in the other cases.
        assertEquals(AuthFlow.REGISTER::class, taken.destination::class)

        // Any other refusal reason, UNKNOWN_ERROR here, becomes ShowServerError with the alert's
        // own title, text and code.
        val other = events(state = state(error = refusal(SocialAction.UNKNOWN_ERROR))) { register("flowKey", fields) }.single()
        other as Event.ShowServerError
        assertEquals(listOf("Sign-up", "Refused", "CODE-1"), listOf(other.title, other.message, other.errorCode))
        assertEquals(AuthFlow.REGISTER::class, other.destination::class)

        // A failed status with no state becomes ShowError carrying that status, still over the
        // registration form.
        val failed = events(status = CommonStatus.MISSING_RESPONSE) { register("flowKey", fields) }.single()
        failed as Event.ShowError
        assertEquals(CommonStatus.MISSING_RESPONSE, failed.status)
        assertEquals(AuthFlow.REGISTER::class, failed.destination::class)
    }

    @Test
    fun aRegistrationGoesOnToTheStepTheBackendAnswersAndBackLeavesTheForm() {
        val confirm = ModeFields("NGPSignupAccountConfirmMode", null, null, null, null,
            ModeFields.OnNGPSignupAccountConfirmMode(null, null, null, null, null, null, null, null, null), null)
        // A state in the account-confirm mode sends the form on to CONFIRM_TRIAL as a single
        // NavigateTo.
        assertEquals(listOf(Event.NavigateTo(AuthFlow.CONFIRM_TRIAL)), events(state = state(confirm)) { register("flowKey", fields) })

        // Back to login navigates to LOGIN and back to finish ends with FinishWithSuccess; neither
        // calls the backend, so the default answer is never used.
        val back = events { handleRegisterBack(RegisterBackPressFlow.BACK_TO_LOGIN) }.single()
        assertEquals(AuthFlow.LOGIN::class, (back as Event.NavigateTo).destination::class)
        assertEquals(listOf(Event.FinishWithSuccess), events { handleRegisterBack(RegisterBackPressFlow.BACK_TO_FINISH) })
    }
}
