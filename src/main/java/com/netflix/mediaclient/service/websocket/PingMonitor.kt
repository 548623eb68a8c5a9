/*
 * Keeps a websocket alive by sending a text ping on a repeating coroutine loop and reconnecting
 * when no ping time has been recorded for too long. Callers hand in the socket with setWebSocket
 * and refresh lastPingTime through updateLastPingTime; the loop reads that shared timestamp on
 * each wake-up. Calling start again cancels the current loop and launches a fresh one.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.WebSocket

class PingMonitor(
    private val pingIntervalMs: Long = 30_000L,
    private val checkIntervalMs: Long = pingIntervalMs / 3,
    private val timeoutMs: Long = 5 * 60 * 1000L,
    private val ackTimeoutMs: Long = 5 * 1000L,
    private val reconnect: () -> Unit,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) {
    private val TAG = "nf_websocket_ping"

    private var pingJob: Job? = null
    private val pingMessage = "ECHO ping"
    /**
     * Volatile because the loop reads it on a Default-dispatcher thread while other threads may
     * write it.
     */
    @Volatile
    private var lastPingTime = 0L
    /**
     * While null, sendPing only logs a warning and sends nothing.
     */
    private var webSocket: WebSocket? = null

    fun getAckTimeoutMs(): Long {
        return ackTimeoutMs
    }

    fun updateLastPingTime() {
        lastPingTime = Clock.now()
    }

    fun setWebSocket(ws: WebSocket?) {
        webSocket = ws
    }

    private fun sendPing() {
        val ws = webSocket
        if (ws == null) {
            Log.w(TAG, "Websocket not opened, unable to send ping!")
            return
        }

        Log.d(TAG, "Sending ping")
        ws.send(pingMessage)
    }

    private val running = AtomicBoolean(false)

    // Cancels any running monitor job before launching a new one
    fun start() {
        // Cancelling first keeps a single loop running per monitor.
        pingJob?.cancel()
        pingJob = null
        running.set(false)
        Log.d(TAG, "Ping monitoring stopped")

        if (running.compareAndSet(false, true)) {
            Log.d(TAG, "Starting ping monitoring system...")
            lastPingTime = Clock.now()

            pingJob = scope.launch {
                while (isActive) {
                    val now = Clock.currentTimeMillis()
                    val timeSinceLastPing = now - lastPingTime

                    if (timeSinceLastPing > timeoutMs) {
                        Log.d(TAG, "Ping timed out, reopening WebSocket")
                        reconnect()
                        // Resetting here means another full timeoutMs must pass before reconnect
                        // is called again, instead of firing on every check.
                        lastPingTime = now
                    }

                    // sendPing does not touch lastPingTime, so after 30 000 ms a ping goes out on
                    // every 10 000 ms check until updateLastPingTime is called.
                    if (timeSinceLastPing >= pingIntervalMs) {
                        sendPing()
                    }

                    delay(checkIntervalMs)
                }
            }
        } else {
            Log.d(TAG, "Ping monitoring already running, skipping start")
        }
    }
}
