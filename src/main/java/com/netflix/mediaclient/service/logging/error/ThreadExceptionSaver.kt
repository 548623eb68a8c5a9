/*
 * Records why the app stopped, either from an uncaught exception or from a low-memory callback, as
 * a GameTermination event that is turned into JSON and stored through TerminationPreferences. The
 * constructor registers the instance for component callbacks and lifecycle events. The foreground
 * and background callbacks keep isForeground current, so each record notes whether the app was
 * visible. The exception path saves the record first and then passes the throwable on.
 */
package com.netflix.mediaclient.service.logging.error

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.GameTermination
import com.netflix.cl.model.game.TerminationType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppLifecycle
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.logging.TerminationPreferences
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.Timestamps
import com.netflix.mediaclient.util.termination.TerminationCause

class ThreadExceptionSaver(context: Context, lifecycle: AppLifecycle) : ComponentCallbacks, AppLifecycle.Listener,
    UncaughtExceptionListener {
    private val context: Context = context
    /**
     * Stays false until the first onForeground call, so a crash before then is recorded as
     * happening in the background.
     */
    private var isForeground = false
    init {
        context.registerComponentCallbacks(this)
        lifecycle.addListener(this)
    }

    companion object {
        private const val TAG = "threadException"
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // NO-OP
    }

    override fun onLowMemory() {
        val t = LowMemoryException()
        Log.i(TAG, "Saving LowMemoryException...")
        saveException(t, TerminationCause.lowMemory)
    }

    override fun onBackground(lifecycle: AppLifecycle) {
        isForeground = false
    }

    /**
     * The record is saved before the hand-off, so it is stored before the given handler gets
     * control.
     */
    override fun uncaughtException(thread: Thread, t: Throwable, handler: Thread.UncaughtExceptionHandler) {
        Log.i(TAG, "Saving uncaughtException...")
        saveException(t, TerminationCause.unhandledException)
        // Hand the exception on to the given handler
        handler.uncaughtException(thread, t)
    }

    override fun onForeground(lifecycle: AppLifecycle) {
        isForeground = true
    }

    private fun saveException(t: Throwable, kind: TerminationCause) {
        Log.i(TAG, "Saving uncaughtException...")
        // Only lowMemory maps to oom; unhandledException and any other cause are recorded as
        // crash.
        val type = if (kind == TerminationCause.lowMemory) TerminationType.oom else TerminationType.crash
        val termination = GameTermination(
            Timestamps.now(),
            type,
            isForeground,
            null,
            ErrorDetails(t.message,
                kind.name,
                isForeground,
                Log.getStackTraceString(t), null),
                    NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType, null)
        try {
            TerminationPreferences.save(context, GsonProvider.getGson().toJson(termination))
        } catch (ex: Throwable) {
            Log.e(TAG, "Failed to save to preferences!", ex)
        }
    }
}
