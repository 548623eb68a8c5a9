package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status

interface NetflixPlatform {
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

}
