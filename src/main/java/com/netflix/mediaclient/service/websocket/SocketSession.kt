/*
 * Keeps one authenticated WebSocket session alive. requestConnection fetches a signed challenge
 * over GraphQL in a coroutine, openSocket opens an OkHttp socket and stores the handshake JSON,
 * onOpen sends it, and onMessage marks the session CONNECTED when the server's success reply
 * arrives. Every OkHttp callback first compares its socket with the webSocket field, so events
 * from replaced sockets are dropped. Failures and closes feed back into requestConnection, limited
 * by a per-minute rate limiter, an immediate-retry count and a RetryBackoff delay posted on the
 * Handler. The Handler also drives keep-alive, and connect must run once to register lifecycle,
 * user and network listeners.
 */
package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.TrafficStats
import android.os.Handler
import android.os.SystemClock
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.discovery.cl.TextUtil
import com.netflix.games.internal.headless.HeadlessLog
import com.netflix.games.progression.stats.StatsLog
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.AppErrors
import com.netflix.mediaclient.android.app.AppStateMonitor
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.EnvironmentSelector
import com.netflix.mediaclient.service.logging.ErrorReporter
import com.netflix.mediaclient.service.msl.MslStore
import com.netflix.mediaclient.service.msl.MslStoreImpl
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.websocket.network.HandshakeRequest
import com.netflix.mediaclient.util.AppFlags
import com.netflix.mediaclient.util.Base64Utils
import com.netflix.mediaclient.util.NetworkUtils
import com.netflix.mediaclient.util.RateLimiter
import com.netflix.mediaclient.util.net.RetryBackoff
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.session.SessionProvider as SessionRepositoryImpl
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the OkHttp WebSocketListener for its own sockets and as a CoroutineScope over the given
 * coroutineContext, so requestConnection's credential fetch runs in that context.
 */
class SocketSession(
    private val appContext: Context,
    private val handler: Handler,
    private val deviceId: String,
    private val userAgent: UserAgent,
    private val mslStore: MslStore,
    private val lifecycleRegistry: AppStateMonitor,
    private val listener: SocketListener,
    override val coroutineContext: CoroutineContext
) : WebSocketListener(), CoroutineScope {
    private val logTag = LOG_TAG
    /**
     * WebSocket status code for a normal closure, sent by disconnect when it closes the socket.
     */
    private val closeCode = 1000
    private val pingMessage = PING_MESSAGE
    private val pongMessage = PONG_MESSAGE
    /**
     * Header values: AUTH_TOKEN and SESSION_ID are companion constants, while deviceId comes from
     * the constructor.
     */
    private val authHeaderName = AUTH_HEADER_NAME
    private val deviceHeaderName = DEVICE_HEADER_NAME
    private val authToken = AUTH_TOKEN
    private val sessionHeaderName = SESSION_HEADER_NAME
    private val sessionId = SESSION_ID
    /**
     * Failures counted below this reconnect at once; from the fourth counted failure on, onFailure
     * switches to the backoff delay.
     */
    private val maxRetries = 4
    /**
     * How long a reply to a sent ping may take before onPongTimeout disconnects.
     */
    private val pongTimeoutMs = 5000L
    /**
     * Five minutes of inbound silence before sendPing runs; every text message restarts this wait.
     */
    private val pingIntervalMs = 300000L
    /**
     * One-minute window for requestConnection's throttle on more than ten attempts.
     */
    private val rateLimiter = RateLimiter(TimeUnit.MINUTES.toMillis(1L))
    private val missedPingCounter = SocketStats()
    private val connectionState = ConnectionInfo()
    private val helper = SessionUserListener()
    /**
     * Once-only guard for connect; it is set on the first call and never cleared in this class.
     */
    private val backoffCounter = AtomicBoolean(false)
    /**
     * Delay source for retries past maxRetries; onOpen resets its interval and start time after
     * each successful open.
     */
    private val backoffPolicy = RetryBackoff(0.5, 2.0)
    /**
     * Held as fields so handler.removeCallbacks can cancel the same Runnable instances that were
     * posted.
     */
    private val pongTask = Runnable { onPongTimeout() }
    private val pingTask = Runnable { sendPing() }
    private val platformListener = SessionLifecycleListener(this)
    /**
     * Latest delayed reconnect posted by scheduleReconnect, kept so a newer schedule can cancel
     * it.
     */
    private var reconnectTask: Runnable? = null
    var isSuspended = false
    /**
     * The only socket whose callbacks are acted on; disconnect sets it to null, and openSocket
     * refuses to replace a non-null one.
     */
    private var webSocket: WebSocket? = null
    /**
     * Handshake JSON that onOpen sends; disconnect clears it, and sendPing treats its absence as
     * having no live session.
     */
    private var pendingPayload: String? = null

    /**
     * Serializes the token and signature from fetchHandshakeCredentials with fixed type, category
     * and action values; onMessage later recognizes the server's reply by the same type and
     * category.
     */
    fun buildHandshakeJson(pair: Pair<String, String>): String {
        val obj = JSONObject()
        obj.putOpt(FIELD_TYPE, TYPE_VALUE)
        obj.putOpt(FIELD_CATEGORY, CATEGORY_VALUE)
        obj.putOpt(FIELD_ACTION, ACTION_VALUE)
        // Random request id from 20001 up to Int.MAX_VALUE - 1, since the upper bound of nextInt
        // is exclusive.
        obj.putOpt(FIELD_REQUEST_ID, Random.nextInt(20001, Int.MAX_VALUE))
        obj.putOpt(FIELD_TOKEN, pair.first)
        obj.putOpt(FIELD_SIGNATURE, pair.second)
        return obj.toString()
    }

    /**
     * Opens the socket for one attempt. The handshake payload is not sent here but stored for
     * onOpen, because OkHttp reports the open later on its own thread.
     */
    fun openSocket(active: Boolean, handshakePayload: String?) {
        val client = OkHttpClient().newBuilder().cookieJar(UserCookieJar(userAgent)).build()
        // A flag forces the default endpoint. Otherwise the environment's ordinal picks one of
        // four endpoints; for example, ordinal 2 gives THIRD_ENDPOINT, and any ordinal above 3
        // falls back to the default.
        val userServerUrl = if (AppFlags.useDefaultEndpoint) {
            DEFAULT_ENDPOINT
        } else {
            when (EnvironmentSelector.getEnvironment(appContext).ordinal) {
                0 -> DEFAULT_ENDPOINT
                1 -> SECOND_ENDPOINT
                2 -> THIRD_ENDPOINT
                3 -> FOURTH_ENDPOINT
                else -> DEFAULT_ENDPOINT
            }
        }
        Log.debug(logTag, MSG_CONNECTING + userServerUrl + MSG_CONNECTING_SEPARATOR + authToken)
        val request = Request.Builder()
            .url(userServerUrl)
            .addHeader(authHeaderName, authToken)
            .addHeader(deviceHeaderName, deviceId)
            .addHeader(sessionHeaderName, sessionId)
            .build()
        // Recorded before the check below, so a call that is rejected still updates the active
        // flag.
        connectionState.setActive(active)
        for (pair in request.headers) {
            StatsLog.appendAndLog(StringBuilder(MSG_HEADER_PREFIX).append(pair.component1()).append(MSG_HEADER_SEPARATOR), pair.component2(), logTag)
        }
        // Tags sockets opened by this thread for Android traffic accounting.
        TrafficStats.setThreadStatsTag(0)
        // Only one socket may exist at a time; disconnect must clear webSocket before another
        // open.
        if (webSocket != null) {
            throw IllegalStateException(MSG_ALREADY_CONNECTED)
        }
        // newWebSocket connects in the background and reports to this object's listener callbacks.
        webSocket = client.newWebSocket(request, this)
        pendingPayload = handshakePayload
    }

    /**
     * Returns the handshake token and a Base64 signature over the server's challenge. A bad
     * status, missing token or missing challenge throws RuntimeException, which requestConnection
     * catches to mark the attempt FAILED.
     */
    suspend fun fetchHandshakeCredentials(): Pair<String, String> {
        Log.debug(logTag, MSG_FETCHING_CHALLENGE)
        val mslStoreImpl = mslStore as MslStoreImpl
        // A failure to read the master token is reported through MslStoreImpl.reportFailure with
        // the current session instead of being thrown here.
        val masterTokenEncoded: String? = try {
            mslStoreImpl.mslClient.masterTokenEncoded
        } catch (e: Exception) {
            Log.logFormat(MSL_LOG_TAG, MSG_MASTER_TOKEN_FAILED, e)
            MslStoreImpl.reportFailure(
                AppErrors.MASTER_TOKEN_UNAVAILABLE,
                (mslStoreImpl.session as SessionRepositoryImpl).currentSession(),
                e
            )
            null
        }
        val graphQLRepository: GraphQlClient = userAgent.graphQLRepository
        // Sends the master token in a HandshakeRequest over the user agent's GraphQL client.
        val response = HandshakeRequest(graphQLRepository, masterTokenEncoded!!).execute()

        // The checks run in order (status, then token, then challenge), so the thrown message
        // names the first problem found.
        if (response.statusCode != StatusCode.OK) {
            val message = MSG_CHALLENGE_BAD_STATUS + response.statusCode
            Log.debug(logTag, message)
            throw RuntimeException(message)
        }
        if (response.token == null) {
            Log.debug(logTag, MSG_CHALLENGE_MISSING_TOKEN)
            throw RuntimeException(MSG_CHALLENGE_MISSING_TOKEN)
        }
        if (response.challenge == null) {
            Log.debug(logTag, MSG_CHALLENGE_MISSING_NONCE)
            throw RuntimeException(MSG_CHALLENGE_MISSING_NONCE)
        }

        // Sign the decoded challenge with the MSL client
        val challengeBytes = Base64Utils.decode(response.challenge)
        var signature: ByteArray? = null
        try {
            signature = mslStoreImpl.mslClient.sign(challengeBytes)
        } catch (e: Exception) {
            Log.logFormat(MSL_LOG_TAG, MSG_SIGN_FAILED + challengeBytes, e)
            MslStoreImpl.reportFailure(
                AppErrors.SIGNING_FAILED,
                (mslStoreImpl.session as SessionRepositoryImpl).currentSession(),
                e
            )
        }
        val signatureEncoded: String = Base64Utils.encode(signature)
        Log.debug(
            logTag,
            MSG_CHALLENGE_PREFIX + response.token + MSG_CHALLENGE_NONCE + response.challenge + MSG_CHALLENGE_SIGNATURE + signatureEncoded
        )
        // token was checked for null above.
        return Pair(response.token!!, signatureEncoded)
    }

    /**
     * Unlike the other callbacks, this one also proceeds when webSocket is null. That is the usual
     * case, because disconnect clears the field before the socket finishes closing.
     */
    override fun onClosed(socket: WebSocket, code: Int, reason: String) {
        // Ignore stale socket callbacks
        val currentSocket = webSocket
        if (currentSocket != null && currentSocket != socket) {
            Log.info(logTag, MSG_CLOSED_STALE)
            return
        }

        Log.debug(logTag, StringBuilder(MSG_CLOSED).append(code).append(REASON_SEPARATOR).append(reason).toString())
        connectionState.setStatus(ConnectionStatus.CLOSED)
        // Counts every close that gets past the stale check, whatever its cause.
        connectionState.setAttemptCount(connectionState.getAttemptCount() + 1)

        // The pending flag comes from shouldReconnect on the last disconnect. With its default of
        // true, a close that follows disconnect leads to a new request using the saved active
        // flag.
        if (connectionState.isPending()) {
            connectionState.setLastReconnectAt(SystemClock.elapsedRealtime())
            Log.debug(logTag, MSG_CLOSED_RECONNECTING)
            val active = connectionState.isActive()
            this.requestConnection(LABEL_RECONNECT_AFTER_CLOSE, active)
        } else {
            Log.warn(logTag, MSG_CLOSED_NO_RECONNECT)
        }
    }

    /**
     * Runs under the same lock as requestConnection, disconnect and onOpen. A server-initiated
     * close on the current socket triggers disconnect, unless status already shows CLOSED or
     * DISCONNECTED, which means this side started the shutdown.
     */
    override fun onClosing(socket: WebSocket, code: Int, reason: String) {
        synchronized(this) {
            // Ignore stale socket callbacks
            if (webSocket != socket) {
                Log.info(logTag, StringBuilder(MSG_CLOSING_STALE).append(code).append(REASON_SEPARATOR).append(reason).toString())
                return
            }
            Log.debug(logTag, StringBuilder(MSG_CLOSING).append(code).append(REASON_SEPARATOR).append(reason).toString())
            when (connectionState.getStatus()) {
                ConnectionStatus.CLOSED -> Log.debug(logTag, MSG_CLOSING_AFTER_CLOSE)
                ConnectionStatus.DISCONNECTED -> Log.debug(logTag, MSG_CLOSING_AFTER_DISCONNECT)
                else -> this.disconnect(LABEL_SERVER_CLOSING)
            }
        }
    }

    /**
     * After filtering stale sockets, marks the attempt FAILED, tears it down through disconnect,
     * and then chooses how to retry.
     */
    override fun onFailure(socket: WebSocket, e: Throwable, response: Response?) {
        // Ignore stale socket callbacks
        if (webSocket != socket) {
            Log.info(logTag, MSG_FAILURE_STALE)
            return
        }

        connectionState.setStatus(ConnectionStatus.FAILED)

        if (response != null) {
            Log.exception(logTag, e, MSG_FAILURE_RESPONSE + response.code + MESSAGE_SEPARATOR + response.message)
        } else {
            Log.exception(logTag, e, MSG_FAILURE)
        }

        // disconnect nulls webSocket, so later onFailure, onMessage and onOpen calls from this
        // socket are ignored.
        this.disconnect(LABEL_FAILURE)
        // With no network, nothing is retried or counted here.
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            Log.debug(logTag, MSG_FAILURE_NO_NETWORK)
            return
        }

        // Null when the failure happened without an HTTP response, such as a connect error.
        val statusCode = response?.code

        // Counted only when a network is present, so offline failures do not use up the immediate
        // retries.
        connectionState.setFailureCount(connectionState.getFailureCount() + 1)

        // A 401 is reported and retried at once regardless of failureCount; it is still subject to
        // requestConnection's rate limit.
        if (statusCode == 401) {
            Log.debug(logTag, MSG_UNAUTHORIZED)
            Log.logFormat(UNAUTHORIZED_LOG_TAG, UNAUTHORIZED_FORMAT, MSG_UNAUTHORIZED)
            ErrorReporter.report(Throwable(MSG_UNAUTHORIZED))
            this.requestConnection(LABEL_UNAUTHORIZED, false)
        } else {
            Log.info(logTag, MSG_FAILURE_RETRYING)
            // Example: failures 1, 2 and 3 reconnect immediately. The fourth has failureCount 4,
            // which is not below maxRetries, so it waits for a backoff delay, or stops when the
            // network is gone or the backoff allows no more retries.
            if (connectionState.getFailureCount() < maxRetries) {
                this.requestConnection(LABEL_RETRY + connectionState.getFailureCount() + RETRY_SEPARATOR + maxRetries + ')', false)
            } else if (!NetworkUtils.isNetworkAvailable(appContext)) {
                Log.debug(logTag, MSG_RETRY_NO_NETWORK)
            } else if (!backoffPolicy.canRetry()) {
                Log.warn(logTag, MSG_BACKOFF_EXHAUSTED)
            } else {
                val delayMs = backoffPolicy.nextBackoffMillis()
                Log.debug(logTag, MSG_BACKOFF_PREFIX + maxRetries + MSG_BACKOFF_DELAY + delayMs + MSG_BACKOFF_SUFFIX)
                this.scheduleReconnect(delayMs)
            }
        }
    }

    /**
     * Binary frames are only logged as hex and never reach the listener.
     */
    override fun onMessage(socket: WebSocket, bytes: ByteString) {
        if (this.webSocket != socket) {
            Log.info(logTag, MSG_MESSAGE_STALE)
            return
        }
        Log.info(logTag, MSG_BINARY_PREFIX + bytes.hex() + MSG_BINARY_SUFFIX)
    }

    /**
     * Handles keep-alive replies and the handshake confirmation, and forwards every other text
     * frame to listener.onMessage.
     */
    override fun onMessage(socket: WebSocket, text: String) {
        // Ignore stale socket callbacks
        if (this.webSocket != socket) {
            Log.info(logTag, MSG_MESSAGE_STALE)
            return
        }
        HeadlessLog.log(LABEL_MESSAGE_RECEIVED, text, logTag)
        // Any text frame counts as proof of liveness: the pending pong timeout is cancelled and
        // the next ping is pushed a full interval out, so pings only go out after five quiet
        // minutes.
        handler.removeCallbacks(pongTask)
        handler.removeCallbacks(pingTask)
        Log.debug(logTag, MSG_SCHEDULE_PING)
        handler.postDelayed(pingTask, pingIntervalMs)

        // The trimmed copy is used only for the exact ping and pong comparisons; the JSON parsing
        // below uses the raw text.
        val trimmed = text.trim()

        if (trimmed == pingMessage) {
            Log.info(logTag, MSG_PING_RECEIVED)
            missedPingCounter.setCloseCount(missedPingCounter.getCloseCount() + 1)
            connectionState.setFailureCount(0)
            this.disconnect(LABEL_PING_RECEIVED)
        } else if (trimmed == pongMessage) {
            Log.debug(logTag, MSG_PONG_RECEIVED)
            missedPingCounter.setPingCount(missedPingCounter.getPingCount() + 1)
        } else {
            try {
                val obj = JSONObject(text)
                // Handshake success needs matching type and category and a status equal to
                // STATUS_SUCCESS, ignoring case. It moves the status to CONNECTED and is consumed
                // here instead of being forwarded.
                if (obj.optString(FIELD_TYPE) == TYPE_VALUE &&
                    obj.optString(FIELD_CATEGORY) == CATEGORY_VALUE &&
                    obj.optString(FIELD_STATUS).equals(STATUS_SUCCESS, true)
                ) {
                    Log.debug(logTag, MSG_HANDSHAKE_COMPLETE)
                    connectionState.setStatus(ConnectionStatus.CONNECTED)
                    listener.onConnected(connectionState)
                    return
                }
            } catch (exception: JSONException) {
                Log.logFormat(logTag, TextUtil.concat(MSG_INVALID_JSON, text), exception)
            }
            listener.onMessage(text)
        }
    }

    /**
     * Sends the stored handshake payload as the first frame. Status stays CONNECTING until
     * onMessage sees the success reply.
     */
    override fun onOpen(socket: WebSocket, response: Response) {
        synchronized(this) {
            // Ignore stale socket callbacks
            if (webSocket != socket) {
                Log.info(logTag, MSG_OPEN_STALE)
                return
            }

            Log.debug(logTag, MSG_OPENED)

            val json = pendingPayload
            if (json != null) {
                Log.debug(logTag, MSG_SENDING_PAYLOAD + json)
                socket.send(json)
            }

            connectionState.setStatus(ConnectionStatus.CONNECTING)
            connectionState.setConnectedAt(SystemClock.elapsedRealtime())
            // Reset the backoff to its initial interval
            backoffPolicy.currentIntervalMillis = 1000
            backoffPolicy.startTimeNanos = System.nanoTime()
            Log.debug(logTag, StringBuilder(MSG_OPEN_DURATION_PREFIX).append(connectionState.getDuration()).append(MSG_OPEN_DURATION_SUFFIX).toString())
            // openSocket's active flag lasts only until this open; disconnect then sets it from
            // keepConnectionAlive.
            connectionState.setActive(false)
        }
    }

    /**
     * Registers the session for app lifecycle, user and network events, once. It does not open a
     * socket itself; connections start through requestConnection.
     */
    fun connect() {
        if (backoffCounter.get()) {
            return
        }
        backoffCounter.set(true)

        Log.debug(logTag, MSG_STARTING)
        lifecycleRegistry.register(platformListener)
        SessionUserListener.attach(this)
        userAgent.addListener(helper)

        Log.debug(logTag, MSG_REGISTER_NETWORK_CALLBACK)
        try {
            val connectivityManager =
                appContext.getSystemService(CONNECTIVITY_SERVICE_NAME) as ConnectivityManager
            // Only networks with internet capability are watched.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, SessionNetworkCallback(this))
        } catch (e: Throwable) {
            Log.exception(logTag, e, MSG_REGISTER_NETWORK_CALLBACK_FAILED)
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.network,
                    ErrorDetails(
                        MSG_REGISTER_NETWORK_CALLBACK_FAILED,
                        MSG_REGISTER_NETWORK_CALLBACK_FAILED,
                        null,
                        Log.stackTrace(e),
                        null
                    ),
                    NetflixPlatformProvider.INSTANCE.getGamePlaySessionId()
                )
            )
        }
    }

    /**
     * Single entry point for every attempt. Synchronized on this, it throttles, skips when already
     * open, marks CONNECTING and launches the credential fetch, whose result is passed to
     * openSocket.
     */
    @Synchronized
    fun requestConnection(reason: String, active: Boolean) {
        HeadlessLog.log(LABEL_REQUEST_CONNECTION, reason, logTag)
        rateLimiter.count++

        if (rateLimiter.count == 1) {
            rateLimiter.windowStart = System.currentTimeMillis()
        }

        // Throttle when too many attempts happen within the limiter window
        if (rateLimiter.count > 10 && System.currentTimeMillis() - rateLimiter.windowStart <= rateLimiter.windowMs) {
            val millis = System.currentTimeMillis() - rateLimiter.windowStart
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
            Log.logFormat(RATE_LIMIT_LOG_TAG, MSG_RATE_LIMITED, rateLimiter.count, seconds)
            Log.error(logTag, MSG_CONNECTION_THROTTLED)
            return
        }

        // Example with the 60000 ms window: requests 1 to 10 pass, and an 11th at 30 s is dropped.
        // A request at 61 s finds the window elapsed, resets count to 0 and proceeds, and the next
        // request starts a new window as count 1.
        if (System.currentTimeMillis() - rateLimiter.windowStart > rateLimiter.windowMs) {
            Log.error(RATE_LIMIT_LOG_TAG, MSG_RATE_LIMIT_RESET)
            rateLimiter.count = 0
        }

        // Checked after the rate counter is bumped, so even skipped requests use up the window's
        // allowance.
        if (connectionState.isOpen()) {
            Log.debug(logTag, MSG_ALREADY_OPEN)
            return
        }

        // Status is set before the coroutine starts; the fetch and openSocket then run later,
        // outside this lock.
        connectionState.setStatus(ConnectionStatus.CONNECTING)
        launch {
            // A failed credential fetch marks the attempt failed, so a later request connects again.
            val credentials = try {
                fetchHandshakeCredentials()
            } catch (e: Exception) {
                Log.exception(logTag, e, MSG_FAILURE)
                connectionState.setStatus(ConnectionStatus.FAILED)
                return@launch
            }
            openSocket(active, buildHandshakeJson(credentials))
        }
    }

    /**
     * Tears down the current attempt and records how the following onClosed should behave:
     * shouldReconnect becomes the pending flag and keepConnectionAlive becomes the active flag.
     */
    @Synchronized
    fun disconnect(disconnectStateLabel: String, shouldReconnect: Boolean = true, keepConnectionAlive: Boolean = false) {
        HeadlessLog.log(LABEL_DISCONNECT, disconnectStateLabel, logTag)
        connectionState.setStatus(ConnectionStatus.DISCONNECTED)
        connectionState.setConnectedAt(0L)
        connectionState.setActive(keepConnectionAlive)
        connectionState.setPending(shouldReconnect)
        // close starts a graceful shutdown with code 1000. Clearing the field afterwards makes
        // this socket's later onFailure, onMessage and onOpen calls stale, while its onClosed
        // still runs.
        webSocket?.close(closeCode, disconnectStateLabel)
        webSocket = null
        pendingPayload = null
        // The listener is told of the close on every call, even when no socket existed.
        listener.onClose()
    }

    /**
     * Keeps at most one delayed reconnect queued: a new schedule cancels the earlier task, and
     * delays of zero or less are ignored.
     */
    fun scheduleReconnect(delayMs: Long) {
        if (delayMs <= 0L) {
            return
        }
        reconnectTask?.let { handler.removeCallbacks(it) }
        val runnable = Runnable {
            this.reconnectDelayed(delayMs)
        }
        reconnectTask = runnable
        handler.postDelayed(runnable, delayMs)
    }

    /**
     * Arms the pong timeout before sending, so even a skipped send ends in onPongTimeout unless a
     * text message arrives within those five seconds.
     */
    private fun sendPing() {
        handler.postDelayed(pongTask, pongTimeoutMs)
        if (webSocket != null && pendingPayload != null) {
            webSocket?.send(pongMessage)
        } else {
            Log.warn(logTag, MSG_PING_SKIPPED)
        }
    }

    /**
     * Disconnects with a reconnect pending and the active flag cleared, then restarts the ping
     * cycle.
     */
    private fun onPongTimeout() {
        Log.debug(logTag, MSG_PONG_TIMEOUT)
        disconnect(LABEL_PONG_TIMEOUT, true, false)
        Log.debug(logTag, MSG_SCHEDULE_PING)
        handler.postDelayed(pingTask, pingIntervalMs)
    }

    /**
     * Checks the state again when the delay ends, since a connection may have opened in the
     * meantime.
     */
    private fun reconnectDelayed(delayMs: Long) {
        if (!connectionState.isOpen()) {
            this.requestConnection(LABEL_DELAYED_RECONNECT_PREFIX + delayMs + LABEL_DELAYED_RECONNECT_SUFFIX, false)
        }
    }

    /**
     * Log messages, labels, header names, JSON keys, keep-alive frames and endpoint URLs shared by
     * every session; each is initialized once with the companion.
     */
    companion object {
        private val MSG_CLOSING_STALE = o.TDa("")
        private val MSG_CONNECTING = o.TDa("")
        private val LABEL_RETRY = o.TDa("")
        private val LABEL_UNAUTHORIZED = o.TDa("")
        private val MSG_SIGN_FAILED = o.TDa("")
        private val MSG_CHALLENGE_SIGNATURE = o.TDa("")
        private val DEFAULT_ENDPOINT = o.TDa("")
        private val MSG_BACKOFF_PREFIX = o.TDa("")
        private val MSG_FAILURE_RETRYING = o.TDa("")
        private val MSG_MESSAGE_STALE = o.TDa("")
        private val MSG_BINARY_PREFIX = o.TDa("")
        private val FOURTH_ENDPOINT = o.TDa("")
        private val STATUS_SUCCESS = o.TDa("")
        private val MSG_FAILURE_RESPONSE = o.TDa("")
        private val MSG_UNAUTHORIZED = o.TDa("")
        private val CATEGORY_VALUE = o.TDa("")
        private val MSG_FAILURE = o.TDa("")
        private val SECOND_ENDPOINT = o.TDa("")
        private val MESSAGE_SEPARATOR = o.TDa("")
        private val LABEL_RECONNECT_AFTER_CLOSE = o.TDa("")
        private val ACTION_VALUE = o.TDa("")
        private val MSG_FAILURE_NO_NETWORK = o.TDa("")
        private val MSG_SCHEDULE_PING = o.TDa("")
        private val FIELD_TOKEN = o.TDa("")
        private val MSG_FETCHING_CHALLENGE = o.TDa("")
        private val MSG_BACKOFF_EXHAUSTED = o.TDa("")
        private val SESSION_ID = o.TDa("")
        private val MSG_RETRY_NO_NETWORK = o.TDa("")
        private val FIELD_SIGNATURE = o.TDa("")
        private val MSG_RATE_LIMIT_RESET = o.TDa("")
        private val RATE_LIMIT_LOG_TAG = o.TDa("")
        private val MSG_BACKOFF_DELAY = o.TDa("")
        private val LABEL_DISCONNECT = o.TDa("")
        private val MSG_CHALLENGE_MISSING_NONCE = o.TDa("")
        private val MSG_ALREADY_CONNECTED = o.TDa("")
        private val LABEL_MESSAGE_RECEIVED = o.TDa("")
        private val MSG_OPEN_STALE = o.TDa("")
        private val LABEL_PONG_TIMEOUT = o.TDa("")
        private val FIELD_TYPE = o.TDa("")
        private val DEVICE_HEADER_NAME = o.TDa("")
        private val MSG_CONNECTION_THROTTLED = o.TDa("")
        private val MSG_BACKOFF_SUFFIX = o.TDa("")
        private val SESSION_HEADER_NAME = o.TDa("")
        private val MSG_CLOSED = o.TDa("")
        private val UNAUTHORIZED_FORMAT = o.TDa("")
        private val MSG_CHALLENGE_BAD_STATUS = o.TDa("")
        private val LOG_TAG = o.TDa("")
        private val MSG_RATE_LIMITED = o.TDa("")
        private val MSG_INVALID_JSON = o.TDa("")
        private val MSG_CLOSED_RECONNECTING = o.TDa("")
        private val LABEL_DELAYED_RECONNECT_PREFIX = o.TDa("")
        private val MSG_STARTING = o.TDa("")
        private val FIELD_REQUEST_ID = o.TDa("")
        private val MSG_CLOSING_AFTER_CLOSE = o.TDa("")
        private val FIELD_STATUS = o.TDa("")
        private val PONG_MESSAGE = o.TDa("")
        private val MSG_OPENED = o.TDa("")
        private val MSG_CONNECTING_SEPARATOR = o.TDa("")
        private val MSG_PING_RECEIVED = o.TDa("")
        private val MSG_CLOSED_STALE = o.TDa("")
        private val MSG_OPEN_DURATION_SUFFIX = o.TDa("")
        private val MSG_CHALLENGE_MISSING_TOKEN = o.TDa("")
        private val MSG_SENDING_PAYLOAD = o.TDa("")
        private val LABEL_DELAYED_RECONNECT_SUFFIX = o.TDa("")
        private val MSG_OPEN_DURATION_PREFIX = o.TDa("")
        private val MSL_LOG_TAG = o.TDa("")
        private val AUTH_TOKEN = o.TDa("")
        private val MSG_HEADER_PREFIX = o.TDa("")
        private val MSG_HEADER_SEPARATOR = o.TDa("")
        private val MSG_REGISTER_NETWORK_CALLBACK_FAILED = o.TDa("")
        private val MSG_CLOSING = o.TDa("")
        private val MSG_CLOSING_AFTER_DISCONNECT = o.TDa("")
        private val MSG_ALREADY_OPEN = o.TDa("")
        private val LABEL_FAILURE = o.TDa("")
        private val MSG_CHALLENGE_NONCE = o.TDa("")
        private val RETRY_SEPARATOR = o.TDa("")
        private val PING_MESSAGE = o.TDa("")
        private val LABEL_PING_RECEIVED = o.TDa("")
        private val REASON_SEPARATOR = o.TDa("")
        private val MSG_HANDSHAKE_COMPLETE = o.TDa("")
        private val LABEL_REQUEST_CONNECTION = o.TDa("")
        private val MSG_BINARY_SUFFIX = o.TDa("")
        private val MSG_CLOSED_NO_RECONNECT = o.TDa("")
        private val LABEL_SERVER_CLOSING = o.TDa("")
        private val FIELD_CATEGORY = o.TDa("")
        private val FIELD_ACTION = o.TDa("")
        private val MSG_PONG_TIMEOUT = o.TDa("")
        private val THIRD_ENDPOINT = o.TDa("")
        private val MSG_FAILURE_STALE = o.TDa("")
        private val MSG_PONG_RECEIVED = o.TDa("")
        private val MSG_MASTER_TOKEN_FAILED = o.TDa("")
        private val MSG_REGISTER_NETWORK_CALLBACK = o.TDa("")
        private val MSG_PING_SKIPPED = o.TDa("")
        private val CONNECTIVITY_SERVICE_NAME = o.TDa("")
        private val AUTH_HEADER_NAME = o.TDa("")
        private val UNAUTHORIZED_LOG_TAG = o.TDa("")
        private val TYPE_VALUE = o.TDa("")
        private val MSG_CHALLENGE_PREFIX = o.TDa("")
    }
}
