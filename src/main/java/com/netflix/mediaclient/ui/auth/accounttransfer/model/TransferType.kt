package com.netflix.mediaclient.ui.auth.accounttransfer.model

/**
 * How a guest's progress moves to an account: the guest becomes a member, or is merged into an
 * existing profile.
 */
enum class TransferType {
    GUEST_TO_MEMBER,
    MERGE,
}
