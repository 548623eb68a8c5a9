package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * The user store's view of the guest kept on this device: the guest's profile through
 * [GuestAccountDataManager], the guest's user and profile ids, whether a guest account exists and
 * the flag that asks for the guest account to be checked again.
 */
class GuestAccountStore private constructor(private val manager: GuestAccountDataManager) {
    fun setContext(context: Context) {
        manager.loadFromPreferences(context)
    }

    fun saveGuestProfile(context: Context, profile: UserProfile) {
        manager.saveProfileData(context, profile)
    }

    fun saveProfileGuid(context: Context, profileGuid: String) {
        PreferenceUtils.putString(context, PREF_PROFILE_GUID, profileGuid)
    }

    fun saveUserGuid(context: Context, userGuid: String) {
        PreferenceUtils.putString(context, PREF_USER_GUID, userGuid)
    }

    fun setFlag(context: Context, flag: Boolean) {
        PreferenceUtils.putBooleanPref(context, PREF_CHECK_FLAG, flag)
    }

    fun setBoolean(context: Context, hasGuest: Boolean) {
        PreferenceUtils.putBooleanPref(context, PREF_HAS_GUEST, hasGuest)
    }

    fun createGuestAccountData(): GuestAccountData? = manager.currentGuestAccountData()

    companion object {
        private const val PREF_PROFILE_GUID = "useragent_guest_profile_guid"
        private const val PREF_USER_GUID = "useragent_guest_user_guid"
        private const val PREF_CHECK_FLAG = "useragent_guest_account_check"
        private const val PREF_HAS_GUEST = "useragent_has_guest_account"

        fun create(): GuestAccountStore = GuestAccountStore(GuestAccountDataManager.getInstance())
    }
}
