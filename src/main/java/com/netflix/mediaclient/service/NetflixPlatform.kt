package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status

/**
 * The interface to the common platform class.
 */
interface NetflixPlatform {
    /**
     * Initialize the common platform: its agents are started in the order of their dependencies.
     */
    fun onCreate()
    fun getAgentRepository(): AgentRepository
    /**
     * This is a suspending function, so it must be called from a coroutine.
     */
    suspend fun awaitStatus(): Status
    fun stop()
    fun getSessionId(): String
    fun getDeviceId(): String
    fun addCollector(collector: PlatformStatusCollector)
    fun isRunning(): Boolean

    /**
     * Register a [UserAgentListener] to be informed of authentication events.
     */
    fun registerListener(listener: UserAgentListener): Boolean

    /**
     * Remove the indicated listener.
     */
    fun removeListener(listener: UserAgentListener)

    /**
     * Returns true if the underlying platform is ready for use.
     */
    fun isReady(): Boolean

    fun getSession(): PlatformSession

    /** A listener added after the platform's status is known is told it at once. */
    fun addInitializationListener(listener: InitializationListener)

    fun <T : Agent> addAgentReadyListener(clazz: Class<T>, agentReadyListener: AgentReadyListener<in T>)
}
