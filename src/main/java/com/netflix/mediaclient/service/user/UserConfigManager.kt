/*
 * Coordinates the login and registration configuration results. Callbacks wait in two lists, and
 * the result handlers report back through the notify methods. Each notify method drains its list
 * under a lock and posts the delivery to the main handler. The class also reads the configs that
 * the handlers cached as JSON in preferences, and returns null when nothing is stored or the
 * stored text does not parse. The pending-request fields and receipt times are mutable state that
 * the handlers write.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslClient2
import com.netflix.mediaclient.service.user.UserAgent.NgpLoginConfigCallback
import com.netflix.mediaclient.service.user.UserAgent.NgpRegistrationConfigCallback
import com.netflix.mediaclient.service.user.volley.LoginConfigRequest
import com.netflix.mediaclient.service.user.volley.RegistrationConfigRequest
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.MainHandler
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation

class UserConfigManager(
    val context: Context,
    val mslClient: MslClient2
)
{
    // login callback storage
    val loginCallbacks: ArrayList<NgpLoginConfigCallback> = ArrayList()

    // registration callback storage
    val registrationCallbacks: ArrayList<NgpRegistrationConfigCallback> = ArrayList()

    /**
     * The pending login request. The result handler sets it back to null on both success and
     * failure.
     */
    var loginRequest: LoginConfigRequest? = null

    // registration pending request
    var registrationRequest: RegistrationConfigRequest? = null

    // time the last login config was received
    var lastLoginConfigTime: Long = 0

    // time the last registration config was received
    var lastRegistrationConfigTime: Long = 0

    /**
     * 7,200,000 ms is 2 hours (7,200,000 / 1000 / 60 / 60 = 2).
     */
    val cacheTtlMillis: Int = 7_200_000

    // takes and clears the pending login callbacks
    fun drainLoginCallbacks(): List<NgpLoginConfigCallback>
    {
        // The lock is on the list itself, so any code that adds to loginCallbacks must synchronize
        // on the same list. Otherwise an add can race with the copy and the clear.
        return synchronized(loginCallbacks)
        {
            // The copy is taken before clearing, so the callbacks can run outside the lock. A
            // callback added after this point waits for the next notification rather than
            // receiving this one.
            val callbacks = loginCallbacks.toList()
            loginCallbacks.clear()
            callbacks
        }
    }

    // takes and clears the pending registration callbacks
    fun drainRegistrationCallbacks(): List<NgpRegistrationConfigCallback>
    {
        // Same lock-on-the-list rule as the login drain: adds to registrationCallbacks must
        // synchronize on registrationCallbacks.
        return synchronized(registrationCallbacks)
        {
            val callbacks = registrationCallbacks.toList()
            registrationCallbacks.clear()
            callbacks
        }
    }

    // Error notification : login failure
    fun notifyLoginFailure(res: Status)
    {
        // The status is inserted by string interpolation, so its toString form goes into the log.
        Log.info(logTag, "$loginFailurePrefix$res")
        // Draining happens on the calling thread, not inside the posted block. This fixes which
        // callbacks receive this result at the moment of notification.
        val callbacks = drainLoginCallbacks()
        // Posting makes the callbacks run on the main handler's thread after this method has
        // returned, whichever thread the result arrived on.
        MainHandler.handler.post {
            dispatchLoginFailure(callbacks, res)
        }
    }

    // Error notification : registration failure
    fun notifyRegistrationFailure(res: Status)
    {
        Log.info(logTag, "$registrationFailurePrefix$res")
        val callbacks = drainRegistrationCallbacks()
        MainHandler.handler.post {
            dispatchRegistrationFailure(callbacks, res)
        }
    }

    // Completion notification : login config status acquired
    fun notifyLoginSuccess(response: NgpLoginConfigurationQuery.Data)
    {
        // The safe call logs a null configurationEntries list as "null" instead of throwing.
        Log.info(logTag, "$loginSuccessPrefix${response.loginConfiguration()}$loginSuccessSeparator${response.configurationEntries()?.size}")
        val callbacks = drainLoginCallbacks()
        MainHandler.handler.post {
            dispatchLoginSuccess(callbacks, response)
        }
    }

    // Completion notification : registration config status acquired
    fun notifyRegistrationSuccess(response: NgpRegistrationConfigurationMutation.Data)
    {
        Log.info(logTag, "$registrationSuccessPrefix${response.registrationConfiguration()} ")
        // Same drain-then-post order as the login path, so each registration callback receives at
        // most one result per drain.
        val callbacks = drainRegistrationCallbacks()
        MainHandler.handler.post {
            dispatchRegistrationSuccess(callbacks, response)
        }
    }

    /**
     * Parses the registration config that RegistrationConfigResultHandler stored. Any Throwable
     * from Gson, such as one caused by malformed JSON, is logged and turned into null, so callers
     * treat a corrupt cache the same as no cache.
     */
    fun readRegistrationConfigCache(): NgpRegistrationConfigurationMutation.Data?
    {
        val configJson = PreferenceUtils.getString(context, registrationConfigKey, null)
        return if (configJson != null) {
            try
            {
                GsonProvider.getGson().fromJson(configJson, NgpRegistrationConfigurationMutation.Data::class.java)
            }
            catch (e: Throwable)
            {
                Log.error(logTag, registrationParseErrorMessage)
                return null
            }
        }
        else
        {
            null
        }
    }

    /**
     * Works like readRegistrationConfigCache, but for loginConfigKey. LoginConfigResultHandler
     * also requires a login id before it uses the result.
     */
    fun readLoginConfigCache(): NgpLoginConfigurationQuery.Data?
    {
        val configJson = PreferenceUtils.getString(context, loginConfigKey, null)
        return if (configJson != null) {
            try
            {
                GsonProvider.getGson().fromJson(configJson, NgpLoginConfigurationQuery.Data::class.java)
            }
            catch (e: Throwable)
            {
                Log.error(logTag, loginParseErrorMessage)
                return null
            }
        }
        else
        {
            null
        }
    }

    companion object
    {
        @JvmStatic private lateinit var statusParamName: String
        @JvmStatic private lateinit var loginFailurePrefix: String
        @JvmStatic private lateinit var registrationConfigKey: String
        @JvmStatic private lateinit var registrationParseErrorMessage: String
        @JvmStatic private lateinit var loginParseErrorMessage: String
        @JvmStatic private lateinit var loginSuccessPrefix: String
        @JvmStatic private lateinit var registrationFailurePrefix: String
        @JvmStatic private lateinit var contextParamName: String
        @JvmStatic private lateinit var dataParamName: String
        @JvmStatic private lateinit var callbacksParamName: String
        @JvmStatic private lateinit var mslClientParamName: String
        @JvmStatic private lateinit var registrationSuccessPrefix: String
        @JvmStatic private lateinit var loginConfigKey: String
        @JvmStatic private lateinit var logTag: String
        @JvmStatic private lateinit var loginSuccessSeparator: String

        // Runs when the companion first loads, so the keys and log strings are set before any
        // instance method uses them.
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(initMode: Boolean) {
            if (initMode) {
                initStrings(false)
            }
            statusParamName = StringDecodingContinuation.decode("")
            loginFailurePrefix = StringDecodingContinuation.decode("")
            registrationConfigKey = StringDecodingContinuation.decode("")
            registrationParseErrorMessage = StringDecodingContinuation.decode("")
            loginParseErrorMessage = StringDecodingContinuation.decode("")
            loginSuccessPrefix = StringDecodingContinuation.decode("")
            registrationFailurePrefix = StringDecodingContinuation.decode("")
            contextParamName = StringDecodingContinuation.decode("")
            dataParamName = StringDecodingContinuation.decode("")
            callbacksParamName = StringDecodingContinuation.decode("")
            mslClientParamName = StringDecodingContinuation.decode("")
            registrationSuccessPrefix = StringDecodingContinuation.decode("")
            loginConfigKey = StringDecodingContinuation.decode("")
            logTag = StringDecodingContinuation.decode("")
            loginSuccessSeparator = StringDecodingContinuation.decode("")
        }

        // runs on the main handler
        private fun dispatchLoginFailure(
            callbacks: List<NgpLoginConfigCallback>,
            res: Status
        ) {
            // Callbacks run in the order they were added. An exception thrown by one stops the
            // rest of the loop on the main thread.
            for(callback in callbacks) {
                callback.onLoginConfigFail(res)
            }
        }

        // runs on the main handler
        private fun dispatchRegistrationSuccess(
            callbacks: List<NgpRegistrationConfigCallback>,
            response: NgpRegistrationConfigurationMutation.Data
        ) {
            // Every drained callback receives the same response object.
            for(callback in callbacks) {
                callback.onRegistrationConfigSuccess(response)
            }
        }

        // runs on the main handler
        private fun dispatchLoginSuccess(
            callbacks: List<NgpLoginConfigCallback>,
            response: NgpLoginConfigurationQuery.Data
        ) {
            for(callback in callbacks) {
                callback.onLoginConfigSuccess(response)
            }
        }

        // runs on the main handler
        private fun dispatchRegistrationFailure(
            callbacks: List<NgpRegistrationConfigCallback>,
            res: Status
        ) {
            // Every drained callback receives the same Status object.
            for(callback in callbacks) {
                callback.onRegistrationConfigFail(res)
            }
        }
    }

}
