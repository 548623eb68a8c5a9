package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.service.AgentRepository
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * The current profile's id, kept in the preferences for the next start; it is the user id that
 * MSL's requests are made for.
 */
class CurrentProfileStore(private val context: Context, private val registry: AgentRepository) : MSLUserCredentialRegistry {
    fun getProfileId(): String? = PreferenceUtils.getString(context, PREF_PROFILE_ID, null)

    fun putProfileId(profileId: String?) {
        PreferenceUtils.putString(context, PREF_PROFILE_ID, profileId)
    }

    fun clear() {
        PreferenceUtils.remove(context, PREF_PROFILE_ID)
    }

    override fun getUserId(): String? = getProfileId()

    override fun getUserAuthData(): com.netflix.msl.j.UserAuthenticationData? = null

    private companion object {
        const val PREF_PROFILE_ID = "useragent_current_profile_id"
    }
}
