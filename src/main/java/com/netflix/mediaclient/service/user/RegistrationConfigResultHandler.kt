/*
 * Handles the result of a registration configuration request for a UserConfigManager, in the same
 * way as the login handler. A success is saved as Gson JSON in preferences, timestamped and passed
 * to the waiting callbacks. A failure falls back to any cached copy. Both paths first clear the
 * manager's pending registration request.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.volley.RegistrationConfigCallback
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation

class RegistrationConfigResultHandler(
    private val manager: UserConfigManager
) : RegistrationConfigCallback {

    override fun onRegistrationConfigSuccess(response: NgpRegistrationConfigurationMutation.Data) {
        manager.registrationRequest = null
        val ctx = manager.context
        val key: String = registrationConfigKey
        val json: String = GsonProvider.getGson().toJson(response)
        PreferenceUtils.putString(ctx, key, json)
        manager.lastRegistrationConfigTime = System.currentTimeMillis()
        manager.notifyRegistrationSuccess(response)
    }

    /**
     * Unlike the login path, any cached registration config that parses is accepted, with no field
     * checked. Only a missing or unparsable cache reports the failure status.
     */
    override fun onRegistrationConfigFailure(res: Status) {
        manager.registrationRequest = null
        val cached = manager.readRegistrationConfigCache()
        if (cached == null) {
            manager.notifyRegistrationFailure(res)
        } else {
            Log.info(logTag, registrationFoundMessage)
            manager.notifyRegistrationSuccess(cached)
        }
    }

    private companion object {
        @JvmStatic private lateinit var registrationConfigKey: String
        @JvmStatic private lateinit var registrationFoundMessage: String
        @JvmStatic private lateinit var logTag: String
        @JvmStatic private lateinit var jsonNotNullMessage: String
        @JvmStatic private lateinit var responseParamName: String
        @JvmStatic private lateinit var statusParamName: String

        /**
         * Runs when the companion first loads, so the lateinit strings are set before any callback
         * uses the key or the log tag.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(initMode: Boolean) {
            if (initMode) {
                initStrings(false)
            }
            registrationFoundMessage = StringDecodingContinuation.decode("")
            registrationConfigKey = StringDecodingContinuation.decode("")
            jsonNotNullMessage = StringDecodingContinuation.decode("")
            responseParamName = StringDecodingContinuation.decode("")
            statusParamName = StringDecodingContinuation.decode("")
            logTag = StringDecodingContinuation.decode("")
        }
    }
}
