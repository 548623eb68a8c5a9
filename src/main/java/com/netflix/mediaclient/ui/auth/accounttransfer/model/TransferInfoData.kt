package com.netflix.mediaclient.ui.auth.accounttransfer.model

/** The guest whose progress may move, as the account-transfer screen shows it. */
data class GuestData(
    val guestPlayerId: String,
    val guestProfileName: String?,
    val guestAvatarUrl: String?,
)

/** The member profile the guest's progress may move to. */
data class MemberData(
    val memberProfileName: String?,
    val memberProfileAvatarUrl: String?,
    val memberProfileHasProgress: Boolean,
)

/** What the account-transfer screen shows: both sides and how the transfer runs. */
data class TransferInfoData(
    val guestData: GuestData,
    val memberData: MemberData,
    val transferType: TransferType,
)

/** The confirmation dialog of a transfer: who is kept, and whether the claim runs or is done. */
data class ConfirmationDialogState(
    val guestPlayerId: String,
    val guestProfileName: String?,
    val memberProfileName: String?,
    val memberProfileHasProgress: Boolean,
    val userChoseKeepGuest: Boolean,
    val isClaiming: Boolean,
    val isClaimed: Boolean,
) {
    val guestName: String? get() = guestProfileName
    val memberHasProgress: Boolean get() = memberProfileHasProgress
    val isInProgress: Boolean get() = isClaiming
    val isConfirmed: Boolean get() = isClaimed
}

/** The merge of a guest into a new member profile: running, then done. */
data class MergeState(
    val isMerging: Boolean = false,
    val isMerged: Boolean = false,
) {
    val isInProgress: Boolean get() = isMerging
    val isConfirmed: Boolean get() = isMerged
}
