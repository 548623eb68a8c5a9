package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentRepository
import com.netflix.mediaclient.service.deviceauth.SharedStorageUtils

/**
 * The user agent's hold on the games' shared store: at a sign-out it deletes the single-sign-on
 * token this app left there, so that the other games of the device don't sign in with it.
 */
class MetricsCollectorHandle(private val context: Context, private val registry: AgentRepository) {
    fun deleteSsoToken(source: String) {
        Log.d(TAG, "deleteSsoToken from $source")
        SharedStorageUtils.writeSsoStore(registry.getStoreApi(), context, null)
    }

    companion object {
        private const val TAG = "nf_userAgent"
    }
}
