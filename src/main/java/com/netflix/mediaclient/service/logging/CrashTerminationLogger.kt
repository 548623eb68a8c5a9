/*
 * Saves a crash as a game-termination record when the process dies and reports that record on a
 * later launch. initializeUncaughtExceptionHandler wraps the previous default handler. The wrapper
 * builds a GameTermination from heap use, the throwable's message and stack trace, and the
 * game-play session id, then writes it as Gson JSON into a preference and passes the crash on.
 * reportSavedTermination reads that preference and parses either the flat Gson layout or the
 * nested layout handled by parseLegacyTermination. It then removes the key and logs the event,
 * while logException sends non-fatal exceptions straight to the logger.
 */
package com.netflix.mediaclient.service.logging

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.cl.model.event.discrete.game.GameTermination
import com.netflix.cl.model.game.TerminationType
import com.netflix.cl.util.ExtCLUtils
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.logging.error.CrashState
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.PreferenceUtils
import org.json.JSONException
import org.json.JSONObject

object CrashTerminationLogger {

    @JvmStatic
    fun initializeUncaughtExceptionHandler(debugBuild: Boolean, crashState: CrashState) {
        // Captured before the replacement is installed, so the new handler can hand the crash on
        // to it at the end.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            Log.debug(crashLogTag, startMsg)
            Log.debug(crashLogTag, startMsg)
            // 1048576 is 1024 × 1024; for example, 209715200 bytes total minus 52428800 free gives
            // 150.0.
            val runtime = Runtime.getRuntime()
            // Used heap in megabytes
            val memUsage = (runtime.totalMemory() - runtime.freeMemory()) / 1048576.0
            val type = TerminationType.crash
            val debugOnly = crashState.flag
            val message = throwable.message
            val category = errorCategory
            val flag2 = crashState.flag
            val throwableStackTraceString = Log.getStackTraceString(throwable)
            val errorDetails = ErrorDetails(message, category, flag2, throwableStackTraceString, null)
            val gamePlaySessionId = NetflixPlatformProvider.gamePlaySessionId
            val gameTermination = GameTermination(memUsage, type, debugOnly, null, errorDetails, gamePlaySessionId)
            // A failure to serialize or store the record is only logged, so the crash still
            // reaches the previous handler below.
            try {
                val context = crashState.context
                val json = GsonProvider.getGson().toJson(gameTermination)
                Log.debugFormatted(terminationLogTag, saveMsg, json)
                PreferenceUtils.putString(context, terminationPrefKey, json)
                // The record must be committed before delegating, because the next launch can only
                // report what reached the preferences.
                PreferenceUtils.commit(context)
            } catch (t: Throwable) {
                Log.errorFormatted(crashLogTag, handlerErrorMsg, t)
            }
            // Runs last, whether or not the record was saved.
            defaultHandler.uncaughtException(thread, throwable)
        }
    }

    @JvmStatic
    fun reportSavedTermination(context: Context) {
        var gameTermination: GameTermination? = null
        // Null means no crash record is waiting to be reported.
        val savedJson = PreferenceUtils.getString(context, terminationPrefKey, null)
        if (savedJson == null) {
            Log.debug(terminationLogTag, notFoundMsg)
        } else {
            Log.debugFormatted(terminationLogTag, foundMsg, savedJson)
            try {
                val json = JSONObject(savedJson)
                // A non-empty value under messageKey marks the flat layout written by the handler
                // above; otherwise the nested layout is parsed.
                if (!json.optString(messageKey).isEmpty()) {
                    gameTermination = GsonProvider.getGson().fromJson(savedJson, GameTermination::class.java)
                } else {
                    gameTermination = parseLegacyTermination(json)
                }
            } catch (t: Throwable) {
                Log.errorWithThrowableFormatted(terminationLogTag, t, parseErrorMsg, savedJson)
            }
            PreferenceUtils.remove(context, terminationPrefKey)
        }
        // Only a successfully parsed record is sent.
        gameTermination?.let { Logger.logEvent(it) }
    }

    /** Builds a crash termination from the nested JSON layout. */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseLegacyTermination(json: JSONObject): GameTermination {
        // Each getString throws JSONException when its key is missing, and that exception
        // propagates to the caller as declared.
        val jsonString = json.getString(errorTypeKey)
        val payloadJson = json.getString(payloadKey)
        // The payload is a JSON string whose inner field is itself a JSON string, so two parses
        // are needed to reach the stack trace and message.
        val jsonObj = JSONObject(payloadJson).getString(innerPayloadKey)
        val innerObj = JSONObject(jsonObj)
        val stackTrace = innerObj.getString(stackTraceKey)
        val message = innerObj.getString(messageTextKey)
        // This layout only supplies the message, error type and stack trace, so memory, flag and
        // session fields stay null.
        return GameTermination(null, TerminationType.crash, null, null, ErrorDetails(message, jsonString, null, stackTrace, null), null)
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        try {
            // If the conversion throws JSONException, only a local error is logged and no event is
            // sent.
            val errorJson = ExtCLUtils.toError(errorSource, throwable).toJSONObject().toString()
            Logger.logEvent(ExceptionOccurred(false, errorJson))
        } catch (e: JSONException) {
            Log.errorFormatted(terminationLogTag, logExceptionMsg, throwable)
        }
    }

    /**
     * These values are decoded once, when the object is initialized. The same terminationPrefKey
     * is used to write, read and remove the record.
     */
    private val messageKey = LocalLoggerAdapter.decodeString("")
    private val parseErrorMsg = LocalLoggerAdapter.decodeString("")
    private val foundMsg = LocalLoggerAdapter.decodeString("")
    private val payloadKey = LocalLoggerAdapter.decodeString("")
    private val errorSource = LocalLoggerAdapter.decodeString("")
    private val startMsg = LocalLoggerAdapter.decodeString("")
    private val crashLogTag = LocalLoggerAdapter.decodeString("")
    private val innerPayloadKey = LocalLoggerAdapter.decodeString("")
    private val logExceptionMsg = LocalLoggerAdapter.decodeString("")
    private val errorCategory = LocalLoggerAdapter.decodeString("")
    private val errorTypeKey = LocalLoggerAdapter.decodeString("")
    private val saveMsg = LocalLoggerAdapter.decodeString("")
    private val notFoundMsg = LocalLoggerAdapter.decodeString("")
    private val handlerErrorMsg = LocalLoggerAdapter.decodeString("")
    private val messageTextKey = LocalLoggerAdapter.decodeString("")
    private val terminationPrefKey = LocalLoggerAdapter.decodeString("")
    private val stackTraceKey = LocalLoggerAdapter.decodeString("")
    private val terminationLogTag = LocalLoggerAdapter.decodeString("")
}
