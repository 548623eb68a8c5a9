/*
 * Service agent that exposes NRTS subscribe, unsubscribe, result and connection-state calls
 * through one subscription manager. By default its coroutines run on the IO dispatcher under a
 * SupervisorJob, so one failed child does not cancel the others. The manager is built lazily with
 * a LazyConnectionProvider, which also resolves the websocket agent lazily from the service
 * registry. The config sets the enabled flag at construction, and initialize starts the manager
 * before it reports OK.
 */
package com.netflix.mediaclient.service.nrts.impl

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.nrts.api.NrtsRepository as NrtsClient
import com.netflix.mediaclient.service.nrts.api.NrtsTopic
import com.netflix.mediaclient.service.nrts.core.NrtsConfig
import com.netflix.mediaclient.service.nrts.subscription.SubscriptionManager as NrtsSubscriptionManager
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The NRTS Agent.
 */
class NrtsAgent(
    context: PlatformClientContext,
    clientCryptos: List<String>,
    metrics: NrtsConfig,
    logger: ClLogger,
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO + SupervisorJob(),
) : ServiceAgent(context, clientCryptos, logger),
    CoroutineScope,
    NrtsClient {
    /**
     * Built on first access, so whichever of subscribe, initialize, unsubscribe, results or
     * connectionStates runs first creates it.
     */
    private val subscriptionManager: NrtsSubscriptionManager by lazy {
        NrtsSubscriptionManager(LazyConnectionProvider(this), metrics, this)
    }

    /**
     * Read once from the config at construction.
     */
    init {
        enabled = metrics.isEnabled
    }

    companion object {
        private const val agentName = "NrtsAgent"
        private const val logTag = "nf_nrts_agent"
    }

    override fun getAgentName() = agentName

    override fun subscribe(topic: NrtsTopic) =
        subscriptionManager.subscribe(topic)

    override fun initialize() {
        Log.d(logTag, "doInit ${hashCode()}")
        subscriptionManager.start()
        // Signalled only after start returns; if start throws, completion is never reported.
        onInitComplete(CommonStatus.OK as Status)
    }

    override fun unsubscribe(topic: String) {
        subscriptionManager.cancelSubscriptions(topic)
    }

    /**
     * Reading this stream or connectionStates also builds the manager if it does not exist yet.
     */
    override fun results() = subscriptionManager.events

    override fun connectionStates() = subscriptionManager.validity
}
