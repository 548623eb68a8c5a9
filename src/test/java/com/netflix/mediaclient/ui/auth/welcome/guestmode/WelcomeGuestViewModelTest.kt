/*
 * Drives WelcomeGuestViewModel's play-as-guest event against a repository whose guest-account
 * creation returns a fixed StatusWithFlowState. playAsGuest builds the model, records each
 * navigateTo event, sends OnPlayAsGuestClicked and drains the main looper. When it returns, the
 * repository call and the model's handling of it have finished, and the tests check both the
 * events and the error state.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.ui.auth.TestAuthRepository
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.Dispatchers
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
    private class GuestAccountRepository(private val result: StatusWithFlowState) : TestAuthRepository() {
        /**
         * Only guest-account creation is overridden; any other call gets whatever
         * TestAuthRepository gives.
         */
        override suspend fun signupCreateGuestAccount() = result
    }

    private fun playAsGuest(result: StatusWithFlowState): Pair<WelcomeGuestViewModel, List<WelcomeGuestViewModel.Event>> {
        // With Unconfined as the io dispatcher, the repository call starts on the calling thread,
        // so there is no background thread to wait for.
        val viewModel = WelcomeGuestViewModel(GuestAccountRepository(result), ioDispatcher = Dispatchers.Unconfined)
        val events = mutableListOf<WelcomeGuestViewModel.Event>()
        // observeForever needs no lifecycle owner, so every value is recorded; the observer is
        // never removed, and the model lives only for this test.
        viewModel.navigateTo.observeForever { events += it }
        viewModel.uiEventHandler.onUiEvent(WelcomeGuestUiEvent.OnPlayAsGuestClicked)
        // Runs work the model posted to the main thread before the caller reads events and state.
        ShadowLooper.idleMainLooper()
        return viewModel to events
    }

    @Test
    fun aCreatedGuestAccountFinishesTheScreenAsAGuest() {
        // A flow in membership-active mode whose account is "guest-owner" with a true flag.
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

        // Exactly one event is expected: finishing as a guest.
        assertEquals(listOf(WelcomeGuestViewModel.Event.FinishWithSuccessAsGuest), events)
        assertFalse(viewModel.showErrorState.value.showError)
    }

    @Test
    fun aFailedGuestAccountShowsTheErrorWithItsCodeAndKeepsTheScreen() {
        // A failing status with no flow state.
        val (viewModel, events) = playAsGuest(StatusWithFlowState(CommonStatus.ACCOUNT_NOT_CREATED, null))

        // A failure sends no navigation event, so the screen stays open.
        assertTrue(events.isEmpty())
        assertTrue(viewModel.showErrorState.value.showError)
        // The error carries the guest-creation failure's code value.
        assertEquals(StatusCode.NGP_CREATE_GUEST_ACCOUNT_FAILURE.value, viewModel.showErrorState.value.errorCode)
        assertTrue(viewModel.inProgressCreatingGuest.value)
    }
}
