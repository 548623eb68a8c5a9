/*
 * Drives AccountTransferViewModel through its uiEventHandler against GuestRepository, which
 * records every claim it gets and answers each with one fixed NetflixResult.
 * confirmKeepingTheGuest is the shared start: it loads the user data, chooses the guest's
 * progress, confirms, idles the main looper so the claim's outcome has landed, and checks the
 * claim that was made. Both tests continue from the view model it returns and differ only in the
 * claim's result, read back through confirmationDialogState, showErrorState and navigateTo.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import android.app.Application
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.auth.TestAuthRepository
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Moving a guest's progress to the member profile: the guest's choice opens the confirmation,
 * a confirmed claim marks it done and its end closes the screen with success; a refused claim shows
 * the error, and closing that error drops the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTransferViewModelTest {
    /**
     * Robolectric's application, passed to fetchUserData.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    private class GuestRepository(private val claim: NetflixResult<String>) : TestAuthRepository() {
        // Each claim as the guest player id paired with whether the user chose the guest's
        // progress.
        val claims = mutableListOf<Pair<String, Boolean>>()
        // An OK answer with no profiles.
        override suspend fun getProfilesList() = ProfilesResult(CommonStatus.OK, emptyList(), null)
        // Answers true where the base repository answers false.
        override fun hasPlayedGame() = true
        // The guest whose id, guest-1, the claim is expected to carry.
        override fun getGuestAccountData() =
            GuestAccountData("guest-1", "Guest", null, null, null, "guid-1", false, false)
        override suspend fun claimGuestAccount(guestPlayerId: String, userChoseGuestForTransfer: Boolean): NetflixResult<String> {
            claims += guestPlayerId to userChoseGuestForTransfer
            // Every claim gets the same result, whatever its arguments.
            return claim
        }
    }

    private fun confirmKeepingTheGuest(repository: GuestRepository): AccountTransferViewModel {
        // Unconfined runs the view model's repository calls on the calling thread, so their
        // results are in place when the next line runs.
        val viewModel = AccountTransferViewModel(repository, ioDispatcher = Dispatchers.Unconfined)
        viewModel.fetchUserData(app)
        viewModel.uiEventHandler.onUiEvent(AccountTransferUiEvent.OnUsingGuestProgress)
        // Choosing the guest's progress opens the confirmation with that choice; !! fails the test
        // if no confirmation opened.
        assertTrue(viewModel.confirmationDialogState.value!!.userChoseKeepGuest)
        viewModel.uiEventHandler.onUiEvent(AccountTransferUiEvent.OnTransferConfirmed)
        ShadowLooper.idleMainLooper()
        // Exactly one claim, for guest-1, with the user's choice passed as true.
        assertEquals(listOf("guest-1" to true), repository.claims)
        return viewModel
    }

    @Test
    fun aConfirmedClaimIsMarkedDoneAndItsEndClosesTheScreenWithSuccess() {
        val viewModel = confirmKeepingTheGuest(GuestRepository(NetflixResult.withData("claimed")))
        val closes = mutableListOf<AccountTransferViewModel.Event>()
        // Observed only after the claim, so any events recorded come from the steps below.
        viewModel.navigateTo.observeForever { closes += it }

        // A successful claim leaves the confirmation marked confirmed and no longer in progress.
        assertTrue(viewModel.confirmationDialogState.value!!.isConfirmed)
        assertFalse(viewModel.confirmationDialogState.value!!.isInProgress)
        viewModel.uiEventHandler.onUiEvent(AccountTransferUiEvent.OnConfirmAnimationFinish)
        ShadowLooper.idleMainLooper()
        // One Close event, with true for success.
        assertEquals(listOf(AccountTransferViewModel.Event.Close(true)), closes)
    }

    @Test
    fun aRefusedClaimShowsItsErrorAndClosingItDropsTheConfirmation() {
        // The error code is not interpreted; the test only checks that it reaches errorCode
        // unchanged.
        val viewModel = confirmKeepingTheGuest(GuestRepository(NetflixResult.withError(-47)))

        val error = viewModel.showErrorState.value
        assertTrue(error.showError)
        assertEquals(-47, error.errorCode)
        // Closing the dialog sends back the event the error state itself supplied as
        // uiEventOnClose; that hides the error and clears the confirmation to null.
        viewModel.uiEventHandler.onUiEvent(BaseUiEvent.CloseErrorDialog(error.uiEventOnClose))
        assertFalse(viewModel.showErrorState.value.showError)
        assertNull(viewModel.confirmationDialogState.value)
    }
}
