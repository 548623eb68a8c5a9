package com.netflix.mediaclient.service.websocket

import com.netflix.nfgsdk.internal.stopServing
import com.netflix.games.player.profiles.startGamesSignedIn
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.ClientConfig
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.msl.MslClient
import com.netflix.mediaclient.service.nrts.api.ConnectionState
import com.netflix.mediaclient.service.nrts.api.NrtsMessage
import com.netflix.mediaclient.service.nrts.api.NrtsTopic
import com.netflix.mediaclient.service.nrts.api.TopicResult
import com.netflix.mediaclient.service.nrts.impl.NrtsAgent
import com.netflix.mediaclient.service.nrts.impl.NrtsParametersJsonImpl
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.util.MainHandler
import gamesbackend.GamesBackend
import gamesbackend.Websocket
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The websocket and NRTS on the started, signed-in platform, against the backend stand-in and
 * its websocket server on loopback. The platform's websocket agent builds its session from the
 * device's ESN and the MSL client, which can't be had here (no Widevine, and the MSL client is made
 * through hidden strings): the test builds the session as the agent does, with a device stand-in
 * for the MSL client's two calls (the ESN, the keyed nonce), and gives it to the agent.
 */
@RunWith(RobolectricTestRunner::class)
class WebsocketTest {
    private val backend = GamesBackend()
    private val server = Websocket(backend.access)
    private var session: WebsocketBridgeImpl? = null
    private val states = CopyOnWriteArrayList<ConnectionState>()

    @After
    fun tearDown() {
        session?.onLogout()
        dropProgram()
        server.stop()
        backend.stopServing()
        System.clearProperty(ClientConfig.WEBSOCKET_HOST_SETTING)
    }

    private fun startSession(esn: String): Pair<WebsocketAgent, NrtsAgent> {
        System.setProperty(ClientConfig.WEBSOCKET_HOST_SETTING, server.start())
        val users = startGamesSignedIn(backend)
        val agents = NetflixPlatformProvider.netflixPlatformProperty!!.getAgentRepository()
        val websocket = agents.getAgentByName("WebsocketAgent") as WebsocketAgent
        val nrts = agents.getAgentByName("NrtsAgent") as NrtsAgent
        runUntil { nrts.isInitialized() }
        val msl = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MslClient::class.java)) { _, method, args ->
            when (method.name) { "getEsn" -> esn; "encryptData" -> args[0]; else -> null }
        } as MslClient
        val collector = WebsocketAgentBase::class.java.getDeclaredField("collector").apply { isAccessible = true }.get(websocket)
        val session = WebsocketBridgeImpl(RuntimeEnvironment.getApplication(), MainHandler.handler, esn, users, msl,
            agents.getAppLifecycleState(), collector as ConnectionListener).also { this.session = it }
        WebsocketAgentBase::class.java.getDeclaredField("session").apply { isAccessible = true }.set(websocket, session)
        CoroutineScope(Dispatchers.IO).launch { nrts.connectionStates().collect { states += it } }
        websocket.resetSession()
        return websocket to nrts
    }

    @Test
    fun theSignedInPlayersSocketAuthenticatesWithTheBackendsTokenAndATopicReceivesItsData() {
        val (websocket, nrts) = startSession("ESN-1")
        runUntil { states.isNotEmpty() }
        assertEquals(ConnectionState.Open(), states.first())
        assertTrue(server.connections.single().signedIn)
        assertEquals(WebSocketConnection.ConnectionStatus.OPEN, websocket.getConnectionState())

        val messages = CopyOnWriteArrayList<NrtsMessage>()
        val results = CopyOnWriteArrayList<TopicResult>()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { nrts.results().collect { results += it } }
        scope.launch { nrts.subscribe(NrtsTopic("presence", NrtsParametersJsonImpl(JSONObject().put("ucid", "p1")))).collect { messages += it } }
        runUntil { results.isNotEmpty() }
        assertEquals(JSONObject().put("ucid", "p1").toString(), server.subscriptions.values.single().second.getJSONObject("parameters").toString())

        server.publish("presence", JSONObject().put("online", true).put("updatedAt", 5))
        runUntil { messages.isNotEmpty() }
        assertEquals(TopicResult.Success("presence"), results.first())
        val data = messages.first() as NrtsMessage.TopicData
        assertEquals(5L, data.updatedAt())
        assertTrue(data.data().json().getBoolean("online"))
    }

    /** A server's close request closes the socket and opens a new one, signed in again, that subscribes again. */
    @Test
    fun aCloseFromTheServerReconnectsAndSubscribesAgain() {
        val nrts = startSession("ESN-2").second
        runUntil { states.isNotEmpty() }
        CoroutineScope(Dispatchers.IO).launch { nrts.subscribe(NrtsTopic("presence", NrtsParametersJsonImpl(JSONObject()))).collect {} }
        runUntil { server.subscriptions.size == 1 }
        server.closeAll()
        runUntil { server.subscriptions.size == 2 }
        assertEquals(2, server.connections.size)
        assertTrue(server.connections.last().signedIn)
    }

    /** A device that the backend gives no token (no ESN) fails and opens no socket. */
    @Test
    fun withoutATokenTheSocketFailsAndNoneOpens() {
        val websocket = startSession("").first
        runUntil { websocket.getConnectionState() == WebSocketConnection.ConnectionStatus.FAILED }
        assertEquals(WebSocketConnection.ConnectionStatus.FAILED, websocket.getConnectionState())
        assertTrue(server.connections.isEmpty())
    }

    /** The ping rule: a socket quiet for the ping interval is pinged; one quiet past the timeout is reopened. */
    @Test
    fun aQuietSocketIsPingedAndReopenedPastTheTimeout() {
        val sent = CopyOnWriteArrayList<String>()
        var reopened = 0
        val socket = object : WebSocket {
            override fun send(text: String) = sent.add(text)
            override fun send(bytes: ByteString) = false
            override fun request() = Request.Builder().url("http://localhost/").build()
            override fun queueSize() = 0L
            override fun close(code: Int, reason: String?) = true
            override fun cancel() {}
        }
        val monitor = PingMonitor(pingIntervalMs = 100, timeoutMs = 1000, reconnect = { reopened++ })
        monitor.setWebSocket(socket)
        monitor.start()
        runUntil { sent.isNotEmpty() }
        assertEquals("ECHO ping", sent.first())
        assertEquals(0, reopened)
        runUntil { reopened > 0 }
        assertEquals(1, reopened)
    }
}
