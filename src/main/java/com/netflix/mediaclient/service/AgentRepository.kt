package com.netflix.mediaclient.service

import android.app.Activity
import android.os.HandlerThread
import com.netflix.mediaclient.android.app.AppStateTrackerImpl
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.lifecycle.ActivityStateSource

/**
 * The platform's agents, found by class or by name, and what the platform shares with them.
 */
interface AgentRepository {
    /** The app's activity on top, if any. */
    val currentActivity: Activity?
    fun getActivityStateSource(): ActivityStateSource
    fun getAppLifecycleState(): AppStateTrackerImpl
    fun getHandlerThread(): HandlerThread
    fun getStoreApi(): NgpStoreApi
    fun <T : Agent> getAgent(clazz: Class<T>): T?
    fun getAgentByName(name: String): Agent?
    fun <T : Agent> addAgentReadyListener(clazz: Class<T>, agentReadyListener: AgentReadyListener<in T>)
}
