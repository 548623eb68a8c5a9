/*
 * Keeps one OkHttp websocket open for the activated profile, and reopens it after failures, server
 * closes, profile changes, foregrounding and network return. openWebSocket fetches auth tokens on
 * a coroutine, connects through WebSocketFactory and stores the socket and its auth message.
 * onOpen then sends that message, and an auth-success reply marks SocketState open and notifies
 * the ConnectionListener. Each OkHttp callback compares its socket with the stored one so that
 * events from a replaced socket are dropped. closeWebSocket records in SocketState whether a retry
 * is wanted, and onClosed reads that flag to decide whether to reopen; delayed reconnects are
 * posted on the Handler.
 */
package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppStateTracker as AppLifecycleManager
import com.netflix.mediaclient.service.msl.MslClient
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.websocket.WebSocketConnection.ConnectionStatus as ConnectionState
import com.netflix.mediaclient.service.websocket.WebSocketConnection.Status as SocketState
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.RateLimiter
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Passes itself to WebSocketFactory as the listener for every socket it opens, and runs connection
 * work as coroutines on the IO dispatcher through its own CoroutineScope.
 */
class WebsocketBridgeImpl(
    private val context: Context,
    private val handler: Handler,
    url: String,
    private val userAgent: UserAgent,
    private val mslClient: MslClient,
    private val appLifecycle: AppLifecycleManager,
    private val callback: ConnectionListener,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("WebsocketBridgeImpl")
) : WebSocketListener() ,
    WebsocketBridge,
    CoroutineScope
{

    private val logTag = "nf_websocket_ws"
    // Sent with every client close; 1000 is the normal-closure code of the websocket standard.
    private val closeCode = 1000
    // A text frame equal to this after trimming makes the client close and then reconnect.
    private val closeCommand = "_CLOSE_"
    // A trimmed reply equal to this is counted as a ping answer and is never forwarded to the
    // callback.
    private val pongMessage = "ECHO ping"

    private val connector = WebSocketFactory(context, url, userAgent)
    // When pings go unanswered, the socket is closed with reconnect set, so onClosed reopens it.
    private val pingScheduler = PingMonitor(reconnect = { closeWebSocket("Ping", true, false) }, scope = this)
    private val authHelper: WebsocketAuth =
        WebsocketAuth(userAgent, mslClient)

    private val socketState: SocketState = SocketState()
    
    // Once openWebSocket is limited within the one-minute window, it schedules a backoff instead
    // of opening.
    private val rateLimiter = RateLimiter(TimeUnit.MINUTES.toMillis(1))
    private val receiverRegistrar =
        NetworkListener()
    private val userStatusHandler = UserListener()

    // The identity of the socket that the callbacks compare against; closeWebSocket sets it to
    // null, so later callbacks from that socket are ignored, except onClosed.
    private var webSocket: WebSocket? = null
    // Lets onAvailable act only on a change from lost to available; onLost clears it.
    private var networkAvailable: Boolean = false
    private var lastBackoff: Long = 0L
    // Keeps the last posted task so that a new schedule removes it first, leaving one pending
    // reconnect from this path.
    private var pendingReconnect: Runnable? = null

    // Built before connecting, sent in onOpen, and cleared on close.
    private var authPayload: String? = null

    private var counter = 1
    // start returns early once this is set.
    private val started = AtomicBoolean(false)

    // A delay of zero or less schedules nothing. The task checks the state again when it runs,
    // because another path may have opened the socket in the meantime.
    private fun scheduleReconnect(delayMs: Long) {
        if (delayMs <= 0L) return
        pendingReconnect?.let { handler.removeCallbacks(it) }
        val task = Runnable {
            if (!socketState.isActive()) {
                lastBackoff = Clock.now()
                openWebSocket("retrying open after waiting $delayMs ms")
            } else {
                Log.d(logTag, "Connection already open or opening, skipping reconnection attempt")
            }
        }
        pendingReconnect = task
        Log.d(logTag, "Scheduling reconnection attempt after $delayMs ms")
        handler.postDelayed(task, delayMs)
    }

    @Synchronized
    private fun openWebSocket(cause: String, openAll: Boolean = false) {
        Log.d(logTag, "openWebSocketConnection cause:$cause")

        if (!userAgent.isCurrentProfileActivated) {
            Log.d(logTag, "User is NOT logged in, do nothing")
            return
        }

        if (rateLimiter.isRateLimited()) {
            Log.w(logTag, "openWebSocketConnection:: skipping - too many attempts.")
            scheduleBackoff()
            return
        }

        if (socketState.isActive()) {
            Log.d(logTag, "openWebSocketConnection skipping - openOrOpening")
            return
        }

        // Mark opening period
        socketState.startOpening(snapshotDesired = openAll)

        // Runs outside the monitor on the IO scope. If getAuthTokens returns null, no socket is
        // created and nothing is scheduled.
        launch {
            try {
                val authPair = authHelper.getAuthTokens()
                if (authPair != null) {
                    val payload = authHelper.buildAuthMessage(authPair)
                    // connect returns before onOpen fires, and storing the socket here is what
                    // lets onOpen's identity check match it.
                    val ws = connector.connect(this@WebsocketBridgeImpl)
                    webSocket = ws
                    pingScheduler.setWebSocket(ws)
                    authPayload = payload
                }
            } catch (e: Exception) {
                // Any exception while getting tokens or connecting marks the attempt failed and
                // goes to the delayed backoff.
                Log.e(logTag, "Error occurred, retrying: ${e.message}")
                socketState.markFailed()
                scheduleBackoff()
            }
        }
    }

    @Synchronized
    private fun closeWebSocket(
        cause: String,
        reconnect: Boolean,
        srd: Boolean,
    ) {
        Log.d(logTag, "Close websocket, caused by $cause")

        socketState.startClosing(isSnapshot = srd, shouldRetry = reconnect)

        webSocket?.close(closeCode, cause)
        webSocket = null
        pingScheduler.setWebSocket(null)
        authPayload = null

        callback.onReset()
    }

    // Stops when the policy allows no more retries. The delay is the larger of the policy's next
    // delay and the ping ack timeout; for example, 2000 ms against 10000 ms waits 10000 ms.
    private fun scheduleBackoff() {
        val retryPolicy = connector.backoffPolicy
        if (!retryPolicy.canRetry()) {
            Log.e(logTag, "Can not retry to reconnect anymore using backoff policy")
            return
        }

        val maxDelay = max(retryPolicy.nextDelayMs(), pingScheduler.getAckTimeoutMs())
        Log.d(logTag, "Reached max retry count for web socket, starting exponential backoff ($maxDelay ms)")
        scheduleReconnect(delayMs = maxDelay)
    }

    // An active socket is closed with the retry and snapshot flags set, so onClosed reopens it
    // with openAll taken from the snapshot flag. Otherwise it opens directly.
    fun onProfileChange() {
        Log.d(logTag, "onProfileChange")
        pingScheduler.start()
        if (socketState.isActive()) {
            closeWebSocket("onProfileChange", true, true)
        } else {
            pingScheduler.start()
            openWebSocket("onProfileChange")
        }
    }

    fun openConnection(cause: String) {
        pingScheduler.start()
        openWebSocket(cause)
    }

    // Registers the visibility, user and network listeners before the first open.
    override fun start() {
        if (started.get()) return
        started.set(true)
        Log.d(logTag, "Start websocketBridge...")
        appLifecycle.addAppVisibilityListener(lifecycleListener)
        UserListener.setDelegate(this@WebsocketBridgeImpl)
        userAgent.addListener(userStatusHandler)
        receiverRegistrar.listen(context, networkCallback)
        openWebSocket("onStart")
    }

    @Synchronized
    override fun sendMessage(text: String): Boolean {
        val result = webSocket?.send(text) ?: false
        Log.d(logTag, "sendMessage $result for $text")
        return result
    }

    override fun connectionState(): ConnectionState = socketState.status()

    // The socket is kept while the callback says a connection is required; otherwise it closes
    // without retry, so onClosed will not reopen it.
    fun onBackground() {
        if (this@WebsocketBridgeImpl.callback.isConnectionRequired()) {
            Log.i(logTag, "onBackground:: not closing WS on background!")
        } else {
            Log.d(logTag, "onBackground:: closing WS on background!")
            closeWebSocket("onBackground", false, false)
        }
    }

    fun onForeground() {
        // The state is reset before the checks below, so the activity check reads the reset state.
        socketState.reset()
        if (!userAgent.isCurrentProfileActivated) {
            Log.d(logTag, "User is NOT logged in, do nothing")
            return
        }

        if (socketState.isActive()) {
            Log.d(logTag, "WebSocket is open or opening, noop")
            return
        } else {
            Log.d(logTag, "onForegrounding:: WebSocket is closed, reopen")
        }

        pingScheduler.start()
        openWebSocket("onForeground")
    }

    @Synchronized
    override fun onOpen(
        webSocket: WebSocket,
        response: Response
    ) {
        if (this.webSocket != webSocket) {
            Log.i(logTag, "onOpen:: Closed old websocket, ignore")
            return
        }
        authPayload?.let {
            Log.d(logTag, "Sending auth payload")
            webSocket.send(it)
        }
        socketState.markOpenAt()
        connector.backoffPolicy.reset()
        Log.d(logTag, "It took ${socketState.elapsed()} ms to open connection")
    }

    override fun onMessage(
        webSocket: WebSocket,
        text: String
    ) {
        if (this.webSocket != webSocket) {
            Log.i(logTag, "onMessage:: Closed old websocket, ignore")
            return
        }
        Log.d(logTag, "onMessage: $text")
        pingScheduler.updateLastPingTime()

        val cleanMessage = text.trim()
        if (cleanMessage == closeCommand) {
            Log.i(logTag, "Received request from server to close connection!")
            messageCounter.close++
            closeWebSocket("Closing on server request", true, false)
            return
        } else if (cleanMessage == pongMessage) {
            Log.d(logTag, "Received response from server on sent ping!")
            messageCounter.ping++
            return
        }

        if (authHelper.isAuthSuccess(text)) {
            Log.d(logTag, "Auth succeeded, let clients know")
            socketState.markOpen()
            callback.onStatusChanged(socketState)
        } else {
            callback.onEvent(text)
        }
    }

    override fun onMessage(
        webSocket: WebSocket,
        bytes: ByteString
    ) {
        if (this.webSocket != webSocket) {
            Log.i(logTag, "onMessage:: Closed old websocket, ignore")
            return
        }
        Log.i(logTag, "onMessage, bytes received ${bytes.hex()}, this should NOT happen!")
    }

    override fun onClosing(
        webSocket: WebSocket,
        code: Int,
        reason: String
    ) {
        synchronized(this@WebsocketBridgeImpl) {
            if (this@WebsocketBridgeImpl.webSocket != webSocket) {
                Log.i(logTag, "onClosing:: Closed old websocket, ignore. Code: $code, reason: $reason")
                return
            }
            Log.d(logTag, "onClosing, code: $code, reason: $reason")
            if (!socketState.isClosed()) {
                closeWebSocket("Close WebSocket by Server", true, false)
            }
        }
    }

    override fun onClosed(
        webSocket: WebSocket,
        code: Int,
        reason: String
    ) {
        if (this.webSocket != null && this.webSocket != webSocket) {
            Log.i(logTag, "onClosed:: Closed old websocket, ignore")
            return
        }
        Log.d(logTag, "onClosed:: code: $code, reason: $reason")
        socketState.markClosed()

        if (socketState.isRetryable()) {
            Log.d(logTag, "Reopening connection when previous one is closed...")
            openWebSocket("Reopen onClosed", socketState.isSnapshotEnabled())
        } else {
            Log.e(logTag, "Not reopening connection when previous one is closed!")
        }
    }

    override fun onFailure(
        webSocket: WebSocket,
        t: Throwable,
        response: Response?
    ) {
        if (this.webSocket != webSocket) {
            Log.i(logTag, "onFailure:: Closed old websocket, ignore")
            return
        }
        Log.error(logTag, t, "onFailure:: code: ${response?.code}, msg: ${response?.message}")
        socketState.markFailed()
        closeWebSocket("onFailure", true, false)

        if (!ConnectivityUtils.isNetworkAvailable(context)) {
            Log.d(logTag, "onFailure:: no network. Not reconnecting.")
        } else {
            socketState.incrementRetry()
            val code = response?.code
            if (code == 401) {
                Log.d(logTag, "401, not authorized. Cookies are expired, refresh them")
                openWebSocket("reconnectAfterCookieRefresh")
            } else {
                Log.i(logTag, "Not 401, try to reconnect")
                // While retries are left, an immediate open is tried. Otherwise backoff is used.
                if (!socketState.isRetryExhausted()) {
                    openWebSocket("reconnectOnFailure after max retries")
                } else {
                    if (ConnectivityUtils.isNetworkAvailable(context)) {
                        scheduleBackoff()
                    } else {
                        Log.d(logTag, "Network is NOT available, do not do exponential backoff. Try to reestablish network when it is available.")
                    }
                }
            }
        }
    }

    fun onLogout() {
        // Closes without retry, so onClosed does not reopen the socket after logout.
        Log.d(logTag, "Stop websocket...")
        closeWebSocket("User logout", false, false)
    }

    private val messageCounter = MessageCounter()

    // Holds per-kind counts of control messages; onMessage increments close and ping.
    data class MessageCounter(
        var close: Int = 0,
        var ping: Int = 0,
        var other: Int = 0,
    ) {
        companion object {
            const val LIMIT = 8;
        }
    }

    // Forwards app visibility changes to onForeground and onBackground.
    private val lifecycleListener = object : AppLifecycleManager.AppVisibilityListener {
        override fun onAppForeground(lifecycleManager: AppLifecycleManager) {
            this@WebsocketBridgeImpl.onForeground()
        }

        override fun onAppBackground(lifecycleManager: AppLifecycleManager) {
            Log.d(logTag, "onBackground:: received")
            this@WebsocketBridgeImpl.onBackground()
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Resets the state and opens through openConnection, which also starts the ping monitor,
        // but only for an activated profile.
        override fun onAvailable(network: Network) {
            if (networkAvailable) return
            networkAvailable = true

            socketState.reset()
            
            Log.i(logTag, "Internet connection is available, websocket?")

            if (userAgent.isCurrentProfileActivated) {
                openConnection("connectivity available & isCurrentProfileActivated")
            }
        }

        // Closes without retry, so reopening waits for the next onAvailable.
        override fun onLost(network: Network) {
            Log.i(logTag, "Internet connection is lost")
            networkAvailable = false

            closeWebSocket("Network lost", false, false)
        }
    }
}
