/*
 * Keeps one process-wide platform instance and gives callers ways to reach it and its agents. The
 * first getOrCreateNetflixPlatform call publishes the client context to PlatformHolder and then
 * builds the platform through the factory. Later calls return the same instance and ignore their
 * arguments. Agent listeners and waitForAgent go through this instance and fail right away when it
 * does not exist yet.
 */
package com.netflix.mediaclient.service

import com.netflix.cl.model.game.GameSdkType
import com.netflix.games.IntegrationPlatform as ClientPlatform
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.session.GamePlaySessionAgent

import kotlinx.coroutines.suspendCancellableCoroutine

object NetflixPlatformProvider {
    private var netflixPlatform: NetflixPlatformImpl? = null

    @Synchronized
    fun getOrCreateNetflixPlatform(
        clientContext: PlatformClientContext,
        clLogger: ClLogger = DefaultClLogger()
    ): NetflixPlatform {
        return netflixPlatform ?: createPlatform(clientContext, clLogger)
    }

    @Synchronized
    private fun createPlatform(clientContext: PlatformClientContext, clLogger: ClLogger): NetflixPlatform {
        // Set before the factory runs, so code reached during platform creation can read the
        // context.
        PlatformHolder.platformContext = clientContext
        netflixPlatform = NetflixPlatformFactory.createNetflixPlatform(clientContext, clLogger)
        return netflixPlatform as NetflixPlatform
    }

    /**
     * Null when no platform exists or it has no GamePlaySessionAgent.
     */
    val gamePlaySessionId: String?
        get() = netflixPlatform?.getAgentRepository()
            ?.getAgent(GamePlaySessionAgent::class.java)?.getGamePlaySessionId()

    val gameSdkType: GameSdkType
        get() = when (ClientPlatform.UNITY) {
            ClientPlatform.ANDROID -> GameSdkType.Android
            ClientPlatform.UNITY -> GameSdkType.Unity
            ClientPlatform.C -> GameSdkType.C
        }

    @Synchronized
    fun getNetflixPlatform(): NetflixPlatform? {
        return netflixPlatform
    }

    val netflixPlatformProperty: NetflixPlatformImpl?
        get() = netflixPlatform
    @Synchronized
    fun <T : Agent> registerAgentReadyListener(
        agentClass: Class<T>,
        agentReadyListener: AgentReadyListener<in T>
    ) {
        val netflixPlatform = netflixPlatformProperty
        if (netflixPlatform != null) {
            netflixPlatform.addAgentReadyListener(agentClass, agentReadyListener)
        } else {
            // With no platform yet, the listener is not kept for later; it fails at once.
            agentReadyListener.onFailed()
        }
    }

    /**
     * Resumes with the agent once it is ready, or with null on failure or when no platform exists.
     */
    suspend fun <T : Agent> waitForAgent(clazz: Class<T>): T? = suspendCancellableCoroutine<Agent?> { continuation ->
        registerAgentReadyListener(clazz, AgentContinuationListener(continuation))
    } as T?
}
