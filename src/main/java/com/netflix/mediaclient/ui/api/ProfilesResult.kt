/*
 * Holds a profile lookup outcome: a Status, the profile list and the nullable current profile. Its
 * toString joins them with text pieces that the companion object loads through initStrings when it
 * is first set up.
 */
package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * User profiles result
 */
data class ProfilesResult(
    val status: Status,
    val profileList: List<UserProfile>,
    val currentProfile: UserProfile?,
) {

    /**
     * The list prints through its own toString, so an empty list shows as "[]". A missing current
     * profile shows as "null" just before the closing parenthesis.
     */
    override fun toString(): String = profilesToStringStart +
        status + profilesStatusSeparator +
        profileList + profilesListSeparator +
        currentProfile +
        ")"

    companion object {
        private var profilesStatusNullMessage: String = ""

        private var profilesListNullMessage: String = ""

        private var profilesToStringStart: String = ""

        private var profilesStatusSeparator: String = ""

        private var profilesListSeparator: String = ""

        init {
            initStrings(false)
        }

        // Loads the text pieces used by toString and the parameter checks
        @JvmStatic
        fun initStrings(runTwice: Boolean) {
            // Passing true adds one nested pass with false, so the five fields are assigned twice.
            if (runTwice) {
                initStrings(false)
            }
            profilesStatusSeparator = ProfileGateReason.TZL("")
            profilesStatusNullMessage = ProfileGateReason.TZL("")
            profilesListSeparator = ProfileGateReason.TZL("")
            profilesListNullMessage = ProfileGateReason.TZL("")
            profilesToStringStart = ProfileGateReason.TZL("")
        }
    }
}
