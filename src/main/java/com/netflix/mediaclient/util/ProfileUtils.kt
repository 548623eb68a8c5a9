package com.netflix.mediaclient.util

import android.content.Context

object ProfileUtils {
    private const val PROFILE_GUID = "nf_user_profile_guid"

    /** Keeps the current profile's guid in the preferences. */
    @JvmStatic
    fun saveProfileGuid(context: Context, profileGuid: String?) {
        PreferenceUtils.putString(context, PROFILE_GUID, profileGuid)
    }
}
