/*
 * Holds the platform's agents keyed by name and answers lookups by name or by type. It also owns
 * shared services the agents use: an activity lifecycle tracker, a store API and an already
 * started background handler thread. Construction registers the tracker with the Application, so
 * the current activity and lifecycle state reflect only activities seen after that point.
 */
package com.netflix.mediaclient.service

import android.app.Activity
import android.app.Application
import android.os.HandlerThread

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppLifecycleState
import com.netflix.mediaclient.android.app.AppStateTrackerImpl as AppLifecycleTracker
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.lifecycle.ActivityStateSource

class AgentRepositoryImpl(context: PlatformClientContext, agents: List<Agent>) : AgentRepository {

    companion object {
        private const val TAG = "nf_AgentRepositoryImpl"
    }

    /**
     * When two agents share a name, the later one in the list wins, and map order follows list
     * order.
     */
    private val agentMap: MutableMap<String, Agent> = agents.associateBy { it.getAgentName() }.toMutableMap()

    @JvmField
    var lifecycleCallbacks = AppLifecycleTracker()
    private val storeApi: NgpStoreApi = NgpStoreApi.create(context, this)
    private val handlerThread = HandlerThread("nfagent").apply { start() }

    /**
     * Throws ClassCastException if the context is not an Application.
     */
    init {
        (context.getContext() as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override val currentActivity: Activity?
        get() = lifecycleCallbacks.topActivity()

    override fun getActivityStateSource(): ActivityStateSource {
        return lifecycleCallbacks
    }

    override fun getAppLifecycleState(): AppLifecycleTracker {
        return lifecycleCallbacks
    }

    override fun getHandlerThread(): HandlerThread {
        return handlerThread
    }

    override fun getStoreApi(): NgpStoreApi {
        return storeApi
    }

    override fun <T : Agent> getAgent(clazz: Class<T>): T? {
        // Returns the first agent, in list order, that is an instance of the class, so a query for
        // a supertype matches the earliest agent that implements it.
        return agentMap.values.firstOrNull { clazz.isInstance(it) } as? T
    }

    override fun getAgentByName(name: String): Agent? {
        return agentMap[name]
    }

    override fun <T : Agent> addAgentReadyListener(clazz: Class<T>, agentReadyListener: AgentReadyListener<in T>) {
        // An unknown type throws here instead of calling the listener's failure callback.
        val agent = getAgent(clazz) ?: throw IllegalStateException("Agent is not supported: ${clazz.simpleName}")
        Log.d(TAG, "Adding listener $agentReadyListener to agent ${agent.getAgentName()}")
        agent.addReadyListener(agentReadyListener as AgentReadyListener<Agent>)
    }
}
