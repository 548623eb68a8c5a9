package com.netflix.mediaclient.service.websocket

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MslClient
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.Handlers
import com.netflix.nfgsdk.internal.PlatformClientContext

abstract class WebsocketAgentBase(
    private val platformContext: PlatformClientContext,
    tags: List<String>,
    logger: ClLogger
) : ServiceAgent(platformContext, tags, logger), WebsocketAgentApi {

    /** the session to forward data to */
    private var session: Session? = null

    /** the snapshot collector */
    private val collector = ListenerGroup()

    /**
     * This closes the session but keeps the reference. Later calls still go to the closed session
     * until createSession replaces it.
     */
    fun resetSession() {
        session?.close()
    }

    /** Builds the websocket session from the agents it depends on */
    fun createSession() {
        // This requires the DeviceAuthAgent, UserAgent and MSLAgent agents to be registered. Each
        // cast throws ClassCastException if the agent has another type.
        val context = platformContext.getContext()
        val handler = Handlers.DEFAULT
        val esn = (getAgentProvider().getAgent("DeviceAuthAgent") as DeviceAuthAgent)
            .getDeviceCredentials()
            .getEsn()
        val userAgent = getAgentProvider().getAgent("UserAgent") as UserAgent
        val mslClient = getAgentProvider().getAgent("MSLAgent") as MslClient
        session = SessionFactory.create(
            context,
            handler,
            esn,
            userAgent,
            mslClient,
            getAgentProvider().getConfig(),
            collector
        )
    }

    /**
     * With no session yet, messages count as unhandled and the state reads CLOSED.
     */
    override fun handleMessage(message: String): Boolean {
        return session?.handleMessage(message) ?: false
    }

    override fun getConnectionState() = session?.state ?: WebsocketAgentApi.State.CLOSED

    /**
     * Listeners go into the agent-owned collector that the session is built with, so they can be
     * added before createSession runs.
     */
    override fun addSnapshotListener(listener: Listener) {
        collector.add(listener)
    }
}
