/*
 * Lists the user actions and animation ends that the account-transfer screen reports, each as a
 * data-free singleton.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import com.netflix.mediaclient.ui.common.compose.UiEvent

/** What the account-transfer screen reports to AccountTransferViewModel's UiEventHandler. */
sealed class AccountTransferUiEvent : UiEvent {
    /**
     * Sent when the member profile's avatar is tapped in TransferGuestToProfile. The next event
     * comes from the guest's avatar.
     */
    object OnUsingProfileProgress : AccountTransferUiEvent()
    object OnUsingGuestProgress : AccountTransferUiEvent()
    object OnTransferConfirmed : AccountTransferUiEvent()
    object OnConfirmAnimationFinish : AccountTransferUiEvent()
    object OnConfirmationBackClicked : AccountTransferUiEvent()
    object OnMerge : AccountTransferUiEvent()
    object OnMergeAnimationFinish : AccountTransferUiEvent()
}
