package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

object UserUtils {
    /** A profile that must have a handle and has none yet. */
    @JvmStatic
    fun needsHandle(profile: UserProfile?): Boolean = profile != null && ProfileHandleUtils.needsHandleCreation(profile)

    /**
     * True when another app of the device signed this account out (the shared logout store names
     * it) after this app's last sign-in.
     */
    @JvmStatic
    fun isLoggedOutInStore(context: Context, logoutStore: NgpStoreApi.LogoutStoreBlob?, accountGuid: String): Boolean {
        if (logoutStore == null || logoutStore.accountGuid != accountGuid) {
            return false
        }
        return logoutStore.sharedSignOutTime > PreferenceUtils.getLongPref(context, LAST_SIGN_IN_PREF, 0L)
    }

    /** Set when a sign-in or sign-up starts (UserAgentImpl). */
    private const val LAST_SIGN_IN_PREF = "pref_ngp_logout_serviced_time"
}
