/*
 * Keeps the offline token in preferences under a single key. getToken returns an empty string when
 * nothing is stored, and clearToken writes null under that key.
 */
package com.netflix.nfgsdk.internal.game

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * Persists the offline token under a preference key.
 */
class OfflineTokenStore(private val context: Context) : TokenStore {
    override fun saveToken(token: String?) {
        PreferenceUtils.putString(context, "pref_ngp_offlinetoken", token)
    }

    override fun getToken(): String = PreferenceUtils.getString(context, "pref_ngp_offlinetoken", "").orEmpty()

    override fun clearToken() {
        PreferenceUtils.putString(context, "pref_ngp_offlinetoken", null)
    }
}
