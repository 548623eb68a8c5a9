/*
 * Decides whether gameplay may continue offline by comparing the current time, in whole epoch
 * seconds, with a value kept in SecurePreferences. saveExpiryDateSeconds writes that value and
 * canContinueOffline reads it.
 */
package com.netflix.nfgsdk.internal.game

import android.content.Context
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.SecurePreferences as PreferenceStore
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class GameOfflinePermissionProviderImpl(private val context: Context) : GameOfflinePermissionProvider {

    /**
     * Created on first use, so constructing the provider touches no preferences.
     */
    private val reader: PreferenceStore by lazy { PreferenceStore(context) }

    override fun canContinueOffline(): Boolean {
        val expirySecs = reader.getLong(NGP_OFFLINE_TOKEN_EXPIRY_SECS)
        // A stored value of -1 is treated as having no expiry, and offline play is refused.
        if (expirySecs == -1L) {
            Log.i(TAG, "No expiry date found for offline token. Can't continue offline.")
            return false
        }
        val currentSecs = Clock.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
        // The comparison is strict: with an expiry of 1000, a current time of 999 allows offline
        // play and 1000 does not.
        val offline = currentSecs < expirySecs
        Log.i(TAG, "Current time: $currentSecs, expiry date: $expirySecs. Can continue offline: $offline")
        return offline
    }

    override fun saveExpiryDateSeconds(durationSecs: Double) {
        // The fraction is truncated, so 12.9 is stored as 12. canContinueOffline compares the
        // stored value directly with epoch seconds.
        reader.putLong(NGP_OFFLINE_TOKEN_EXPIRY_SECS, durationSecs.toLong())
    }

    companion object {
        private const val TAG = "GameOfflinePermissionProviderImpl"
        private const val NGP_OFFLINE_TOKEN_EXPIRY_SECS = "pref_ngp_offline_gameplay_expiry_date_seconds"
    }
}
