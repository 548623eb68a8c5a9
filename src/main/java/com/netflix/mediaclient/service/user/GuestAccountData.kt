package com.netflix.mediaclient.service.user

/**
 * The guest account kept on this device: its player and profile, and whether the user chose to
 * keep playing as a guest or is moving the progress to an account.
 */
data class GuestAccountData(
    val playerId: String,
    val profileName: String?,
    val avatarUrl: String?,
    val fullHandle: String?,
    val authCode: String?,
    val profileGuid: String,
    val userChoice: Boolean,
    val inTransfer: Boolean,
)
