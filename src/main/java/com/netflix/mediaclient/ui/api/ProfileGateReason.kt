package com.netflix.mediaclient.ui.api

/**
 * Why the profile gate is shown; stored by name and read back with valueOf.
 */
enum class ProfileGateReason {
    unknown,
    guest,
    guestCreationFailedToSelectProfile,
    ssoTokenSignIn,
    checkAccessProfileReselectionRequired,
    currentProfileDeletedElsewhere,
    currentProfileIncomplete,
    guest2MemberTransferRequired;

    companion object {
        /** Hidden-string helper of the ui.api results: hands its text back as given. */
        @JvmStatic
        fun TZL(text: String): String = text
    }
}
