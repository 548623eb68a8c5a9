/*
 * Owns the agent's single websocket session and routes the agent API onto it. createSession builds
 * the bridge from the context, main handler, device ESN, user and MSL agents and app lifecycle
 * state; resetSession then starts it, and does nothing if no session was built. Until then
 * messages are refused and the state reads CLOSED. One collector lives for the whole agent and is
 * handed to the session, so snapshot listeners can be added at any time.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MslClient
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.MainHandler
import com.netflix.nfgsdk.internal.PlatformClientContext

abstract class WebsocketAgentBase(
    private val platformContext: PlatformClientContext,
    tags: List<String>,
    logger: ClLogger
) : ServiceAgent(platformContext, tags, logger), WebsocketAgentApi {

    /** the session to forward data to */
    private var session: WebsocketBridge? = null

    /** the snapshot collector */
    private val collector = CompositeConnectionListener()

    /** Starts the session: it listens to the user, the app's lifecycle and the network, and opens. */
    fun resetSession() {
        session?.start()
    }

    /** Builds the websocket session from the agents it depends on */
    fun createSession() {
        val context = platformContext.getContext()
        val handler = MainHandler.handler
        // The ESN is read once here, and each agent is looked up by name and cast, so an agent of
        // another type fails the cast.
        val esn = (serviceRegistry.getAgentByName("DeviceAuthAgent") as DeviceAuthAgent)
            .getEsnProvider()
            .esn
        val userAgent = serviceRegistry.getAgentByName("UserAgent") as UserAgent
        val mslClient = serviceRegistry.getAgentByName("MSLAgent") as MslClient
        session = WebsocketBridgeImpl(
            context,
            handler,
            esn,
            userAgent,
            mslClient,
            serviceRegistry.getAppLifecycleState(),
            collector
        )
    }

    override fun handleMessage(message: String): Boolean {
        return session?.sendMessage(message) ?: false
    }

    override fun getConnectionState() = session?.connectionState() ?: WebSocketConnection.ConnectionStatus.CLOSED

    override fun addSnapshotListener(listener: ConnectionListener) {
        collector.addListener(listener)
    }
}
