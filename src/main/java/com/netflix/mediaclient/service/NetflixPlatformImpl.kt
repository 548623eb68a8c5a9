/*
 * Startup runs as a chain of callbacks. onCreate starts the validator's root agents, and each
 * agent calls back onAgentInitialized. That call starts the dependents the validator names and
 * accepts, and this goes on until allReady or an error lets complete fix the status once. The
 * status field, set under lock, is what every listener list depends on: a collector, user-agent
 * listener or initialization listener added before it is set is told by complete, and one added
 * after is told at once by its add method. stop only halts callbacks and drops listeners; the
 * status stays set.
 */
package com.netflix.mediaclient.service

import android.annotation.SuppressLint
import android.provider.Settings
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The platform: holds the agents, starts those without dependencies, and starts each other agent
 * once every agent it depends on has initialized. Its status is OK when all agents are
 * initialized, or the first error an agent reports; the agents to init on error are started then.
 * A DELAYED_VERIFY agent whose init fails gives no error: the platform waits neither on it nor on
 * the agents that depend on it, which don't start.
 */
class NetflixPlatformImpl(
    private val clientContext: PlatformClientContext,
    private val agents: List<Agent>,
    agentsToInitOnError: List<Agent> = emptyList(),
) : NetflixPlatform, AgentInitCallback {
    /**
     * Gives the roots, each agent's dependents and the agents to start on error; onCreate has it
     * check both graphs before any agent starts.
     */
    private val validator = AgentDependencyValidator(agents, agentsToInitOnError)
    /**
     * The on-error agents are in the repository as well, so other agents can look them up.
     */
    private val repository = AgentRepositoryImpl(clientContext, agents + agentsToInitOnError)
    private val collectors = CopyOnWriteArrayList<PlatformStatusCollector>()
    private val userAgentListeners = CopyOnWriteArrayList<UserAgentListener>()
    private val initializationListeners = CopyOnWriteArrayList<InitializationListener>()
    private val sessionId = UUID.randomUUID().toString()
    private val session = object : PlatformSession {}
    private val lock = Any()
    /**
     * Names of failed DELAYED_VERIFY agents, and of every agent below them, that allReady no
     * longer waits for.
     */
    private val notAwaited = CopyOnWriteArraySet<String>()

    @Volatile
    private var running = false

    /**
     * Every ServiceAgent, on-error ones included, finds its peers through the shared repository,
     * and this is set before any agent starts.
     */
    init {
        (agents + agentsToInitOnError).forEach { (it as? ServiceAgent)?.serviceRegistry = repository }
    }

    @Volatile
    private var status: Status? = null

    override fun onCreate() {
        // The check and set happen under the lock, so two concurrent onCreate calls start the
        // roots only once.
        synchronized(lock) {
            if (running) {
                return
            }
            running = true
        }
        validator.validateDependencies()
        validator.validateAgentsToInitOnError()
        for (agent in validator.rootAgents) {
            start(agent)
        }
    }

    /**
     * Each started agent must be a ServiceAgent, or the cast throws; init is given this platform
     * as its callback.
     */
    private fun start(agent: Agent) {
        Log.d(TAG, "Starting agent %s", agent.getAgentName())
        (agent as ServiceAgent).init(this)
    }

    override fun onAgentInitialized(agent: Agent, status: Status) {
        // Callbacks that arrive before onCreate or after stop are dropped.
        if (!running) {
            return
        }
        if (status.isError()) {
            Log.e(TAG, "Agent %s failed: %s", agent.getAgentName(), status)
            // Example: device auth fails in DELAYED_VERIFY mode, and skip marks it together with
            // the MSL and websocket agents below it; once the remaining agents are initialized,
            // the status is still OK.
            if ((agent as? ServiceAgent)?.getInitMode() == ServiceAgent.InitMode.DELAYED_VERIFY) {
                skip(agent.getAgentName())
                if (allReady()) {
                    complete(CommonStatus.OK)
                }
                return
            }
            // A failing on-error agent neither changes the status nor starts more agents.
            if (validator.agentsToInitOnError.contains(agent)) {
                return
            }
            // Only the call that sets the status starts the on-error agents, so a second failing
            // agent does not start them again.
            if (complete(status)) {
                validator.agentsToInitOnError.forEach { start(it) }
            }
            return
        }
        // The user-agent hooks fire before dependents start and before the status can be set, so
        // listeners see the user agent first.
        if (agent is UserAgent) {
            collectors.forEach { it.onUserAgentReady(agent) }
            userAgentListeners.forEach { it.onUserAgent(agent) }
        }
        for (dependent in validator.getDependentAgents(agent.getAgentName())) {
            // start is called only when isAccepted answers true for this agent's name.
            if (dependent.isAccepted(agent.getAgentName())) {
                start(dependent)
            }
        }
        if (allReady()) {
            complete(CommonStatus.OK)
        }
    }

    /** The platform no longer waits on the named agent nor on the agents that depend on it. */
    private fun skip(name: String) {
        // add answers false for a name already marked, which ends the recursion when two paths
        // reach the same agent.
        if (notAwaited.add(name)) {
            validator.getDependentAgents(name).forEach { skip(it.getAgentName()) }
        }
    }

    /**
     * Only agents counts here; on-error agents are never waited on.
     */
    private fun allReady(): Boolean = agents.all { it.isInitialized() || it.getAgentName() in notAwaited }

    /** Sets the platform's status once; true when this call set it. */
    private fun complete(result: Status): Boolean {
        // The status is set under the lock, but listeners are told after the lock is released.
        synchronized(lock) {
            if (status != null) {
                return false
            }
            status = result
        }
        Log.d(TAG, "Platform status: %s", result)
        collectors.forEach { it.onStatus(result) }
        userAgentListeners.forEach { it.onStatus(result) }
        initializationListeners.forEach { tell(it, result) }
        return true
    }

    private fun tell(listener: InitializationListener, result: Status) {
        // Success needs a registered user agent: an OK status with no UserAgent in the repository
        // still reaches onInitializationFailed(OK).
        val userAgent = repository.getAgent(UserAgent::class.java)
        if (result.isSucceeded() && userAgent != null) {
            listener.onInitialized(userAgent)
        } else {
            listener.onInitializationFailed(result)
        }
    }

    override fun addInitializationListener(listener: InitializationListener) {
        // Under the lock, the listener is either queued for complete or the known status is taken,
        // so no listener is missed or told twice.
        val known = synchronized(lock) {
            status ?: run {
                initializationListeners.add(listener)
                null
            }
        }
        known?.let { tell(listener, it) }
    }

    override fun getAgentRepository(): AgentRepository = repository

    /**
     * The fast path reads the volatile status; if the status is set between that read and
     * addCollector, addCollector tells the collector at once, so the coroutine still resumes.
     */
    override suspend fun awaitStatus(): Status = status ?: suspendCancellableCoroutine { continuation ->
        addCollector(AwaitStatusCollector(continuation, this))
    }

    override fun stop() {
        // running drops first, so callbacks still arriving return early.
        running = false
        collectors.clear()
        userAgentListeners.clear()
        initializationListeners.clear()
    }

    override fun getSessionId(): String = sessionId

    @SuppressLint("HardwareIds")
    override fun getDeviceId(): String =
        Settings.Secure.getString(clientContext.getContext().contentResolver, Settings.Secure.ANDROID_ID) ?: sessionId

    /** A collector added after the status is known is told it at once. */
    override fun addCollector(collector: PlatformStatusCollector) {
        val known = synchronized(lock) {
            status ?: run {
                collectors.add(collector)
                null
            }
        }
        known?.let { collector.onStatus(it) }
    }

    fun removeCollector(collector: PlatformStatusCollector) {
        collectors.remove(collector)
    }

    override fun isRunning(): Boolean = running

    /**
     * Registering the same listener twice returns false, and that listener is told only once.
     */
    override fun registerListener(listener: UserAgentListener): Boolean = userAgentListeners.addIfAbsent(listener)

    override fun removeListener(listener: UserAgentListener) {
        userAgentListeners.remove(listener)
    }

    /**
     * False before the status is set and after a failure.
     */
    override fun isReady(): Boolean = status?.isSucceeded() ?: false

    override fun getSession(): PlatformSession = session

    override fun <T : Agent> addAgentReadyListener(clazz: Class<T>, agentReadyListener: AgentReadyListener<in T>) {
        repository.addAgentReadyListener(clazz, agentReadyListener)
    }

    companion object {
        private const val TAG = "nf_platform"
    }
}
