/*
 * Ties the socket session to the app's pause and resume callbacks, acting only through the
 * SocketSession it is given. On pause it resets connection state and, for an activated profile
 * whose connection is not open, reschedules the session's pending task and requests a connection.
 * On resume it reconnects unless the session's composite listener reports a live connection. Every
 * decision reads shared session state (connectionState, userAgent, listener, handler), so the
 * outcome depends on what other code has already set there.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ChannelListener
import com.netflix.mediaclient.android.app.ProviderHost

class WebSocketLifecycleListener(
    internal val appHost: SocketSession
) : ChannelListener {

    override fun onPause(host: ProviderHost) {
        // The reset comes before both checks, so even the early returns leave the state reset, and
        // the isOpen test below reads the value after this reset.
        appHost.connectionState.reset()

        if (!appHost.userAgent.isCurrentProfileActivated) {
            Log.debug(appHost.logTag, WebSocketLifecycleListener.inactiveLogMessage)
            return
        }

        if (appHost.connectionState.isOpen) {
            Log.debug(appHost.logTag, WebSocketLifecycleListener.activeProfileLogMessage)
            return
        }

        Log.debug(appHost.logTag, WebSocketLifecycleListener.pauseLogMessage)

        // Removing before posting means a repeated pause moves the pending run to a new time
        // instead of adding a second one.
        appHost.handler.removeCallbacks(appHost.pendingTask)
        Log.debug(appHost.logTag, WebSocketLifecycleListener.scheduleLogMessage)
        appHost.handler.postDelayed(appHost.pendingTask, appHost.pendingTaskDelayMs)

        // Reached only for an activated profile whose connection is not open after the reset.
        appHost.requestConnection(WebSocketLifecycleListener.resetReason, false)
    }

    override fun onResume(host: ProviderHost) {
        Log.debug(appHost.logTag, WebSocketLifecycleListener.resumeLogMessage)

        // anyConnected asks every registered listener; one true answer skips the reconnect and
        // only a warning is logged.
        if (appHost.listener.anyConnected()) {
            Log.warn(appHost.logTag, WebSocketLifecycleListener.errorLogMessage)
        } else {
            Log.debug(appHost.logTag, WebSocketLifecycleListener.reconnectLogMessage)
            appHost.reconnect(WebSocketLifecycleListener.reconnectReason, 4)
        }
    }

    companion object {
        internal lateinit var reconnectLogMessage: String
        internal lateinit var errorLogMessage: String
        internal lateinit var scheduleLogMessage: String
        internal lateinit var pauseLogMessage: String
        internal lateinit var activeProfileLogMessage: String
        internal lateinit var reconnectReason: String
        internal lateinit var resetReason: String
        internal lateinit var resumeLogMessage: String
        internal lateinit var providerParamName: String
        internal lateinit var inactiveLogMessage: String

        init {
            initStrings(false)
        }

        /**
         * With true it first runs the false path and then assigns every field again, so both paths
         * end with the same ten fields assigned; the companion init calls it once at class load,
         * before onPause or onResume can read them.
         */
        @JvmStatic
        fun initStrings(hasContinuation: Boolean) {
            if (hasContinuation)
                initStrings(false)

            WebSocketLifecycleListener.reconnectLogMessage =
                ConnectContinuation.decode("")
            WebSocketLifecycleListener.errorLogMessage =
                ConnectContinuation.decode("")
            WebSocketLifecycleListener.scheduleLogMessage =
                ConnectContinuation.decode("")
            WebSocketLifecycleListener.pauseLogMessage =
                ConnectContinuation.decode("")
            WebSocketLifecycleListener.activeProfileLogMessage =
                ConnectContinuation.decode("")
            WebSocketLifecycleListener.reconnectReason =
                ConnectContinuation.decode("")
            WebSocketLifecycleListener.resetReason =
                ConnectContinuation.decode("")
            WebSocketLifecycleListener.resumeLogMessage =
                ConnectContinuation.decode("")
            WebSocketLifecycleListener.providerParamName =
                ConnectContinuation.decode("")
            WebSocketLifecycleListener.inactiveLogMessage =
                ConnectContinuation.decode("")
        }
    }
}
