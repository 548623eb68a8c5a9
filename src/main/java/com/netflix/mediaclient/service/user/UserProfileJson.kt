package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** The user's profiles as kept in the preferences: a JSON array of the profiles' JSON. */
object UserProfileJson {
    private const val PREF_PROFILES = "useragent_userprofiles_data"

    fun parse(json: String?): MutableList<UserProfile>? = try {
        val array = JSONArray(json ?: return null)
        (0 until array.length()).mapTo(mutableListOf()) { UserProfileImpl(array.getJSONObject(it)) }
    } catch (e: JSONException) {
        Log.e("nf_userAgent_manager", "profiles JSON not read: $e")
        null
    }

    fun save(context: Context, profiles: List<UserProfile>?) {
        val array = JSONArray()
        profiles?.forEach { array.put(JSONObject(it.toString())) }
        PreferenceUtils.putString(context, PREF_PROFILES, array.toString())
    }

    /** A profile is incomplete while it has no handle yet. */
    fun isIncomplete(profile: UserProfile?): Boolean = UserUtils.needsHandle(profile)
}
