package com.netflix.mediaclient.ui.auth.accounttransfer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.equals as HasPlayedGameStore
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent.OnConfirmAnimationFinish
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent.OnConfirmationBackClicked
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent.OnMerge
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent.OnMergeAnimationFinish
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent.OnTransferConfirmed
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent.OnUsingGuestProgress
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferUiEvent.OnUsingProfileProgress
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.GuestData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MemberData
import com.netflix.mediaclient.ui.auth.accounttransfer.model.MergeState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferInfoData
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

/**
 * The screen state for moving guest progress onto a member profile. It holds a confirmation flow
 * for a keep-guest or keep-member choice, plus a separate merge flow.
 */
class AccountTransferViewModel(
    private val sdkAuthRepository: AuthRepository,
    private val accountTransferCl: AccountTransferCl = AccountTransferClImpl(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
    interface Event {
        /**
         * success is true only after a completed claim or merge animation.
         */
        data class Close(val success: Boolean) : Event
    }

    private val _navigateTo = SingleLiveEvent<Event>()
    private val _showErrorState = MutableStateFlow(ShowError(showError = false))
    private val _confirmationDialogState = MutableStateFlow<ConfirmationDialogState?>(null)
    private val _transferInfoData = MutableStateFlow<TransferInfoData?>(null)
    private val _mergeState = MutableStateFlow(MergeState())

    fun fetchUserData(context: Context) {
        // All repository calls run one after another on ioDispatcher. The results are published
        // through the StateFlows.
        viewModelScope.launch(ioDispatcher) {
            val transferType = sdkAuthRepository.fetchGuestTransferType()
            val profilesListResponse = sdkAuthRepository.getProfilesList()
            // Prefer the stored snapshot; fall back to asking the repository
            val hasPlayedGamesCache = HasPlayedGameStore.set.getSnapshot(context)
                ?: sdkAuthRepository.hasPlayedGame()

            val guestAccountData: GuestAccountData? = sdkAuthRepository.getGuestAccountData()

            val memberPlayerProfileName =
                profilesListResponse.currentProfile?.profileName
            val memberAvatarUrl =
                profilesListResponse.currentProfile?.avatarUrl

            // This branch needs both a successful profile list and guest data. Member name and
            // avatar stay null when there is no current profile.
            if (profilesListResponse.status.isSucceeded && guestAccountData != null) {
                val guestPlayerId = guestAccountData.playerId
                val guestProfileName = guestAccountData.profileName
                val guestAvatarUrl = guestAccountData.avatarUrl

                _transferInfoData.value =
                    TransferInfoData(
                        guestData = GuestData(
                            guestPlayerId = guestPlayerId,
                            guestProfileName = guestProfileName,
                            guestAvatarUrl = guestAvatarUrl
                        ),
                        memberData = MemberData(
                            memberProfileName = memberPlayerProfileName,
                            memberProfileAvatarUrl = memberAvatarUrl,
                            memberProfileHasProgress = hasPlayedGamesCache
                        ),
                        transferType
                    )
            } else {
                // The status code always comes from the profile-list response, including when only
                // the guest data is missing. Closing this error navigates back.
                _showErrorState.value = ShowError(
                    showError = true,
                    errorCode = profilesListResponse.status.statusCode.value,
                    uiEventOnClose = BaseUiEvent.NavigationBack
                )
            }
        }
    }

    val uiEventHandler: UiEventHandler = object : UiEventHandler {
        override fun onUiEvent(uiEvent: UiEvent) {
            when (uiEvent) {
                is AccountTransferUiEvent -> when (uiEvent) {
                    OnUsingProfileProgress -> {
                        handleProgress(userChoseKeepGuest = false) {
                            accountTransferCl.logSelectedMemberProgress()
                        }
                    }
                    OnUsingGuestProgress -> {
                        handleProgress(userChoseKeepGuest = true) {
                            accountTransferCl.logSelectedGuestProgress()
                        }
                    }
                    OnTransferConfirmed -> {
                        val intentId = accountTransferCl.logNavigateConfirmationContinue()

                        // getAndUpdate returns the value from before the update. When the dialog
                        // state is null, null?.copy leaves it null, so a null result means there
                        // is no dialog to confirm and nothing is claimed.
                        val stateValueBefore = _confirmationDialogState.getAndUpdate { stateValue ->
                            stateValue?.copy(isClaiming = true)
                        }

                        if (stateValueBefore == null) {
                            Log.e(TAG, "Confirmation dialog state is null")
                            return
                        }

                        // The claim uses the snapshot from before the update. On success the
                        // dialog state is rebuilt from that snapshot, so isClaiming goes back to
                        // false and isClaimed becomes true.
                        viewModelScope.launch(ioDispatcher) {
                            val claimGuestAccountResponse =
                                sdkAuthRepository.claimGuestAccount(
                                    stateValueBefore.guestPlayerId,
                                    stateValueBefore.userChoseKeepGuest
                                )
                            // On failure isClaiming stays true. Closing the error dialog
                            // dispatches OnConfirmationBackClicked, which clears the dialog state.
                            if (claimGuestAccountResponse.error != null) {
                                Log.e(
                                    TAG,
                                    "Error transferring guest account data: ${claimGuestAccountResponse.error}"
                                )

                                accountTransferCl.logNavigateConfirmationContinueFailure(
                                    intentId,
                                    claimGuestAccountResponse.error?.code.toString()
                                )

                                _showErrorState.value = ShowError(
                                    showError = true,
                                    errorCode = claimGuestAccountResponse.error?.code,
                                    uiEventOnClose = OnConfirmationBackClicked
                                )

                            } else {
                                accountTransferCl.logNavigateConfirmationContinueSuccess(intentId)
                                _confirmationDialogState.value =
                                    stateValueBefore.copy(isClaiming = false, isClaimed = true)
                            }
                        }
                    }

                    OnConfirmAnimationFinish -> {
                        // The dialog is cleared before the screen closes with success true.
                        _confirmationDialogState.value = null
                        accountTransferCl.logPresentationConfirmationEnd()

                        _navigateTo.value = Event.Close(true)
                    }

                    OnConfirmationBackClicked -> {
                        // The intent id from the back-start log is passed to the back-end log so
                        // the two events pair up.
                        val confirmationIntentId =
                            accountTransferCl.logNavigateConfirmationBackStart()

                        _confirmationDialogState.value = null
                        accountTransferCl.logPresentationConfirmationEnd()

                        accountTransferCl.logNavigateConfirmationBackEnd(confirmationIntentId)
                    }

                    OnMerge -> {
                        val mergeIntentId = accountTransferCl.logNavigateMergeContinue()

                        val vStateDataData: TransferInfoData? = _transferInfoData.value
                        if (vStateDataData != null) {
                            // The state from before the update is kept so the success branch can
                            // write isMerged from it. If transfer data has not loaded yet, no
                            // merge starts, but the merge intent id has already been logged.
                            val mergeStateBefore = _mergeState.getAndUpdate { stateValue ->
                                stateValue.copy(isMerging = true)
                            }

                            viewModelScope.launch(ioDispatcher) {
                                // A merge always keeps the guest progress, whatever the user chose
                                // in the confirmation dialog.
                                val claimGuestAccountResponse = sdkAuthRepository.claimGuestAccount(
                                    vStateDataData.guestData.guestPlayerId,
                                    userChoseGuestForTransfer = true
                                )
                                // On failure isMerging stays true. The error dialog closes with
                                // NavigationBack, which closes the screen with success false.
                                if (claimGuestAccountResponse.error != null) {
                                    Log.e(
                                        TAG,
                                        "Error merging guest account data: ${claimGuestAccountResponse.error}"
                                    )

                                    accountTransferCl.logNavigateMergeContinueFailure(
                                        mergeIntentId,
                                        claimGuestAccountResponse.error?.code.toString()
                                    )

                                    _showErrorState.value = ShowError(
                                        showError = true,
                                        errorCode = claimGuestAccountResponse.error?.code,
                                        uiEventOnClose = BaseUiEvent.NavigationBack
                                    )

                                } else {
                                    accountTransferCl.logNavigateMergeContinueSuccess(mergeIntentId)
                                    _mergeState.value = mergeStateBefore.copy(
                                        isMerged = true,
                                        isMerging = false
                                    )
                                }
                            }
                        }
                    }

                    OnMergeAnimationFinish -> {
                        _navigateTo.value = Event.Close(true)
                    }
                }

                is BaseUiEvent -> when (uiEvent) {
                    BaseUiEvent.NavigationBack -> {
                        accountTransferCl.logNavigateBack()

                        // Closing through back reports success false. Only the two
                        // animation-finish events report true.
                        _navigateTo.value = Event.Close(false)
                    }

                    is BaseUiEvent.CloseErrorDialog -> {
                        // The error state is reset before the follow-up event is dispatched, so a
                        // handler that raises a new error is not overwritten by this reset.
                        _showErrorState.value = ShowError(showError = false)
                        // The follow-up event goes back through this same handler. For example,
                        // closing a claim error runs OnConfirmationBackClicked.
                        uiEvent.uiEventOnClose?.let { onClose ->
                            uiEventHandler.onUiEvent(onClose)
                        }
                    }
                    // the screen sends no other base events
                    else -> Unit
                }
            }
        }
    }

    private fun handleProgress(userChoseKeepGuest: Boolean, logSelection: () -> Unit) {
        val transferData = _transferInfoData.value
        // Before fetchUserData has published transfer data, a progress choice does nothing: no
        // selection is logged and no dialog is shown.
        if (transferData != null) {
            val guestData = transferData.guestData
            val memberData = transferData.memberData

            logSelection()

            // Each choice builds a fresh dialog state with both flags false, replacing any earlier
            // one.
            _confirmationDialogState.value = ConfirmationDialogState(
                guestPlayerId = guestData.guestPlayerId,
                guestProfileName = guestData.guestProfileName,
                memberProfileName = memberData.memberProfileName,
                memberProfileHasProgress = memberData.memberProfileHasProgress,
                userChoseKeepGuest = userChoseKeepGuest,
                isClaiming = false,
                isClaimed = false
            )
            // The presentation start is logged after the dialog state is set. The matching end is
            // logged wherever the state is cleared back to null.
            accountTransferCl.logPresentationConfirmationStart()
        }
    }

    val confirmationDialogState: StateFlow<ConfirmationDialogState?>
        get() = _confirmationDialogState

    val mergeState: StateFlow<MergeState>
        get() = _mergeState

    val navigateTo: SingleLiveEvent<Event>
        get() = _navigateTo

    val showErrorState: StateFlow<ShowError> get() = _showErrorState.asStateFlow()
    val transferInfoData: StateFlow<TransferInfoData?> get() = _transferInfoData

    companion object {
        private const val TAG = "AccountTransferViewModel"
    }
}
