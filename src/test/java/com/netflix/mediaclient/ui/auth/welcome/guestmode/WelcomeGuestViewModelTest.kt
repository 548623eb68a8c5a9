package com.netflix.mediaclient.ui.auth.welcome.guestmode

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * "Play as guest" on the guest welcome screen: a created guest account (its flow state in the
 * membership-active mode) finishes the screen as a guest; a failed one shows the error with its code.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeGuestViewModelTest {
    /** Answers the guest-account creation with [result]; nothing else is asked of it here. */
    private class GuestAccountRepository(private val result: StatusWithFlowState) : AuthRepository {
        override suspend fun signupCreateGuestAccount() = result
        override suspend fun login(loginParams: LoginParams): StatusWithFlowState = error("unused")
        override fun isEndOfTrial(context: Context) = false
        override fun endOfTrialAccepted(context: Context) = Unit
        override fun hasPlayedGame() = false
        override suspend fun fetchRegistrationConfig(): AuthRepository.FetchRegistrationConfigResult = error("unused")
        override suspend fun fetchLoginConfig(): AuthRepository.FetchLoginConfigResult = error("unused")
        override suspend fun signupRegistrationSubmit(flowKey: String, inputFields: NGPSignupRegistrationInputFields): AuthRepository.FetchRegistrationSubmitResult = error("unused")
        override suspend fun signupGuest2RegisteredGuest(flowKey: String, inputFields: NGPSignupRegistrationInputFields): AuthRepository.FetchRegistrationSubmitResult = error("unused")
        override suspend fun signupRegisteredGuest2Member(): StatusWithFlowState = error("unused")
        override suspend fun signupAccountConfirm(flowKey: String, ngpSignupConfirmInputFields: NGPSignupAccountConfirmInputFields): StatusWithFlowState = error("unused")
        override suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState = error("unused")
        override fun fetchGuestTransferType() = TransferType.GUEST_TO_MEMBER
        override fun fetchLastSignupFlowState(): SignupFlowState? = null
        override fun getUserType(): UserType? = null
        override fun getGuestAccountData(): GuestAccountData? = null
        override fun shouldShowAccountTransfer() = false
        override suspend fun getCurrentClientId(context: Context): String? = null
        override suspend fun claimGuestAccount(guestPlayerId: String, userChoseGuestForTransfer: Boolean): NetflixResult<String> = error("unused")
        override fun loggedInsStatusFlow(): Flow<Boolean> = error("unused")
        override suspend fun getProfilesList(): ProfilesResult = error("unused")
        override suspend fun refreshProfiles(): Status = error("unused")
        override suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.SelectProfileResult = error("unused")
        override suspend fun isProfileReadyToUse() = false
        override suspend fun getLocalizedNetflixGamesLogo(): String? = null
        override suspend fun logout() = Unit
    }

    private fun playAsGuest(result: StatusWithFlowState): Pair<WelcomeGuestViewModel, List<WelcomeGuestViewModel.Event>> {
        val viewModel = WelcomeGuestViewModel(GuestAccountRepository(result), ioDispatcher = Dispatchers.Unconfined)
        val events = mutableListOf<WelcomeGuestViewModel.Event>()
        viewModel.navigateTo.observeForever { events += it }
        viewModel.uiEventHandler.onUiEvent(WelcomeGuestUiEvent.OnPlayAsGuestClicked)
        ShadowLooper.idleMainLooper()
        return viewModel to events
    }

    @Test
    fun aCreatedGuestAccountFinishesTheScreenAsAGuest() {
        val guestFlow = SignupFlowState(
            "flowKey",
            SignupFlowState.Mode(
                "NGPSignupMembershipActiveMode",
                ModeFields("NGPSignupMembershipActiveMode", null, null,
                    ModeFields.MembershipActiveMode(ModeFields.Account("guest-owner", true)), null, null, null),
            ),
            null,
        )
        val (viewModel, events) = playAsGuest(StatusWithFlowState(CommonStatus.OK, guestFlow))

        assertEquals(listOf(WelcomeGuestViewModel.Event.FinishWithSuccessAsGuest), events)
        assertFalse(viewModel.showErrorState.value.showError)
    }

    @Test
    fun aFailedGuestAccountShowsTheErrorWithItsCodeAndKeepsTheScreen() {
        val (viewModel, events) = playAsGuest(StatusWithFlowState(CommonStatus.ACCOUNT_NOT_CREATED, null))

        assertTrue(events.isEmpty())
        assertTrue(viewModel.showErrorState.value.showError)
        assertEquals(StatusCode.NGP_CREATE_GUEST_ACCOUNT_FAILURE.value, viewModel.showErrorState.value.errorCode)
        assertTrue(viewModel.inProgressCreatingGuest.value)
    }
}
