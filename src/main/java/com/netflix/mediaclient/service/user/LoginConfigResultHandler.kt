/*
 * Handles the result of a login configuration request for a UserConfigManager. On success it saves
 * the response as Gson JSON in preferences, records when it arrived and notifies the waiting
 * callbacks. On failure it falls back to the cached copy. Both paths first clear the manager's
 * pending login request.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.volley.LoginConfigCallback
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

class LoginConfigResultHandler(
    private val manager: UserConfigManager
) : LoginConfigCallback {

    override fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data) {
        manager.loginRequest = null
        val ctx = manager.context
        val key: String = loginConfigKey
        // Uses the same Gson instance that readLoginConfigCache uses to parse it back, so the
        // stored form must stay readable by that call.
        val json: String = GsonProvider.getGson().toJson(response)
        PreferenceUtils.putString(ctx, key, json)
        manager.lastLoginConfigTime = System.currentTimeMillis()
        manager.notifyLoginSuccess(response)

    }
    /**
     * A cached config is used only if it parses and has a login id. A cache that fails to parse
     * comes back as null, and the original failure status is then passed on.
     */
    override fun onLoginConfigFailure(res: Status) {
        manager.loginRequest = null
        val cached = manager.readLoginConfigCache()
        val loginId = cached?.loginConfiguration()?.loginDetails()?.loginId()

        // a cached config with a login id is treated as success
        if (cached != null && loginId != null) {
            Log.info(logTag, loginSuccessMessage)
            manager.notifyLoginSuccess(cached)
        } else {
            manager.notifyLoginFailure(res)
        }
    }

    private companion object {
        @JvmStatic private lateinit var jsonNotNullMessage: String
        @JvmStatic private lateinit var loginConfigKey: String
        @JvmStatic private lateinit var loginSuccessMessage: String
        @JvmStatic private lateinit var logTag: String
        @JvmStatic private lateinit var responseParamName: String
        @JvmStatic private lateinit var statusParamName: String

        /**
         * Runs when the companion first loads, so the lateinit strings are set before any callback
         * reads logTag or loginConfigKey.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(initMode: Boolean) {
            if (initMode) {
                initStrings(false)
            }
            jsonNotNullMessage = StringDecodingContinuation.decode("")
            loginConfigKey = StringDecodingContinuation.decode("")
            loginSuccessMessage = StringDecodingContinuation.decode("")
            logTag = StringDecodingContinuation.decode("")
            responseParamName = StringDecodingContinuation.decode("")
            statusParamName = StringDecodingContinuation.decode("")
        }
    }
}
