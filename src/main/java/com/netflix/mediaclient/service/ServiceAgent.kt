/*
 * Runs an agent's own initialize() once on a coroutine, records the resulting Status, and reports
 * that outcome to an init callback and to ready listeners on the main dispatcher. init marks the
 * agent as started and launches initialize(). The base calls onInitComplete only when initialize
 * throws, so a successful path must call onInitComplete itself before listeners can ever see
 * onReady. addReadyListener either answers at once from the stored status or queues the listener
 * until onInitComplete notifies and clears the queue. Dependency names given at construction are
 * marked resolved one at a time through isAccepted.
 */
package com.netflix.mediaclient.service

import android.content.Context

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.Clock
import com.netflix.games.performance.crashreporting.CrashReporterSingleton
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.network.DataRequestSender
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException

abstract class ServiceAgent(private val platformContext: PlatformClientContext,
                                     private val dependencies: List<String>,
                                     val logger: ClLogger,
                                     override val coroutineContext: CoroutineContext = Dispatchers.Default) : Agent,
        CoroutineScope {

    /**
     * Callback to be notified on init completion.
     */
    private var initCallback: AgentInitCallback? = null

    /**
     * Set by init before initialize even starts, so isReady reports true as soon as init is
     * requested, not when it succeeds.
     */
    private var initCalled = false

    /**
     * Stays null until onInitComplete runs, and while null both hasFailed and isInitialized return
     * false.
     */
    private var initStatus: Status? = null

    val context: Context = platformContext.context

    /**
     * Stamped when the init coroutine starts and subtracted in onInitComplete to log how long init
     * took.
     */
    private var initStartTime = 0L

    val packageName: String = context.packageName;

    private val crashReporter = CrashReporterSingleton.getCrashReporter()
    
    /**
     * Listeners waiting for an init outcome, guarded by their own lock and emptied by
     * onInitComplete.
     */
    private val listeners = ArrayList<AgentReadyListener<in Agent>>()

    @JvmField
    var enabled = true

    /**
     * Read by getGraphQLClient, so it must be assigned before that call or the lateinit access
     * throws.
     */
    open lateinit var serviceRegistry: AgentRepository

    @Throws(JSONException::class)
    protected abstract fun initialize()

    /** How the platform's start waits on this agent: DELAYED_VERIFY agents finish their init in the background. */
    enum class InitMode { DEFAULT, DELAYED_VERIFY }

    open fun getInitMode(): InitMode = InitMode.DEFAULT

    final override fun getPlatformClientContext(): PlatformClientContext {
        return platformContext;
    }

    /**
     * Every dependency starts unresolved, and a name listed twice becomes a single key.
     */
    private val dependencyStates = dependencies.associateWith { false }.toMutableMap()

    @Override
    final override fun getSupportedNames(): List<String> {
        return dependencies
    }

    @Override
    final override fun isReady(): Boolean {
        return initCalled
    }

    @Synchronized
    @Override
    final override fun isAccepted(name: String): Boolean {
        // Marks the named dependency as initialized and reports whether all dependencies are now resolved.
        if (!name.equals(getAgentName(), ignoreCase = true)) {
            // A name equal to this agent's own name (case-insensitive) or not in the list falls
            // through to the throw. Example: with dependencies A and B, isAccepted("A") returns
            // false and a later isAccepted("B") returns true.
            for (dependencyName in dependencies) {
                if (name == dependencyName) {
                    dependencyStates[name] = true
                    return areAllDependenciesResolved()
                }
            }
        }
        throw IllegalArgumentException("$name is not dependency of service agent: ${this.getAgentName()}")
    }

    private fun areAllDependenciesResolved(): Boolean {
        // Re-entering the agent's lock is fine here because isAccepted already holds it.
        synchronized(this) {
            if (dependencies.isNotEmpty()) {
                Log.debug(TAG, "areAllDependenciesResolved:: ${dependencies.size} dependencies exist ${dependencyStates.size} for ${this.getAgentName()}, hashcode ${this.hashCode()}")
                for ((impl, init) in dependencyStates.entries) {
                    Log.debug(TAG, "areAllDependenciesResolved::  Agent ${this.getAgentName()}: dependency: $impl, initialized: $init")
                }
                // A single unresolved entry is enough to return false.
                for (init in dependencyStates.values) {
                    if (!init) {
                        Log.debug(TAG, "areAllDependenciesResolved:: for ${this.getAgentName()} false")
                        return false
                    }
                }
                Log.debug(TAG, "areAllDependenciesResolved:: for ${this.getAgentName()} true")
                return true
            }
            Log.debug(TAG, "areAllDependenciesResolved:: no dependencies")
        }
        // Reached only when the list is empty, so an agent without dependencies always counts as
        // resolved.
        return true
    }

    /**
     * Checks the initialization result. No result yet counts as not failed.
     * true means the initialization failed.
     */
    private fun hasFailed(): Boolean {
        synchronized(this) {
            // A null status counts as not failed, so the method returns false before init
            // completes.
            return initStatus?.isError() ?: return false
        }
    }

    @Override
    final override fun addReadyListener(listener: AgentReadyListener<in Agent>) {
        // If the outcome is already known, the listener is answered right away and never queued.
        if (isInitialized()) {
            launch(Dispatchers.Main) {
                listener.onReady(this@ServiceAgent)
            }
        } else if (hasFailed()) {
            launch(Dispatchers.Main) {
                listener.onFailed()
            }
        } else {
            launch(Dispatchers.Default) {
                // The agent's lock first, then the listeners', as onInitComplete takes them: the
                // other order deadlocks with an init that completes meanwhile.
                synchronized(this@ServiceAgent) { synchronized(listeners) {
                    // Adding to an ArrayList always returns true, so this branch depends on
                    // isInitialized alone, and here the listener runs on the Default dispatcher,
                    // not Main.
                    if (listeners.add(listener) && isInitialized()) {
                        // Weird case when agent initialization completed while we
                        // were in that synchronized block
                        listener.onReady(this@ServiceAgent)
                        // Remove listener
                        listeners.remove(listener)
                    } else if (hasFailed()) {
                        // If neither branch matches, the listener stays queued for onInitComplete
                        // to notify.
                        listener.onFailed()
                        listeners.remove(listener)
                    }
                } }
            }
        }
    }

    /**
     * Holds the agent lock and then the listeners lock, the same order addReadyListener uses. Each
     * call overwrites initStatus, and a later call notifies only the listeners queued since the
     * previous one.
     */
    @Synchronized
    fun onInitComplete(status: Status) {
        initStatus = status
        val initTime: Long = Clock.now() - initStartTime
        if (status.getStatusCode().isError()) {
            val errorMessage = "Failed to initialize agent " + this.getAgentName() + ", status=" + status.getStatusCode().name
            Log.error(TAG, errorMessage)
            crashReporter.leaveBreadcrumb(errorMessage)
        }
        Log.debug(TAG, this.getAgentName() + " InitComplete errorCode=" + status.getStatusCode().getValue() + " took=" + initTime)
        initCallback?.let {
            launch(Dispatchers.Main) {
                it.onAgentInitialized(this@ServiceAgent, status)
            }
        }

        synchronized(listeners) {
            for (listener in listeners) {
                if (isInitialized()) {
                    launch(Dispatchers.Main) {
                        listener.onReady(this@ServiceAgent)
                    }
                } else if (hasFailed()) {
                    launch(Dispatchers.Main) {
                        listener.onFailed()
                    }
                } else {
                    // A status that is neither succeeded nor an error throws here before the
                    // listener list is cleared.
                    throw IllegalArgumentException("Invalid state!")
                }
            }
            // All pending listeners have been notified
            listeners.clear()
        }

    }

    @Synchronized
    fun init(callback: AgentInitCallback?) {
        Log.debug(TAG, "Request to init agent: " + getAgentName())
        // A repeated init throws in debug builds and otherwise returns silently, so initialize
        // never runs twice.
        if (initCalled) {
            val ex = IllegalStateException("${getAgentName()} init already called!")
            if (DebugUtils.isDebugBuild()) {
                throw ex
            }
            return
        }
        initCalled = true
        // Stored before the launch so that onInitComplete, even when reached from a failing
        // coroutine, finds the callback.
        initCallback = callback
        // Runs in this agent's own coroutineContext, which is Dispatchers.Default unless the
        // constructor was given another.
        launch {
            Log.debug(TAG, "Initializing agent: " + getAgentName())
            initStartTime = Clock.now()
            try {
                initialize()
            } catch (e: Throwable) {
                val errorMessage = "Failed to initialize agent " + getAgentName()
                crashReporter.leaveBreadcrumb(errorMessage + ", Throwable=" + e.message)
                crashReporter.logHandledException(e)
                Log.exception(TAG, e, errorMessage)
                val status = CommonStatus.AGENT_INIT_FAILURE as Status
                logger.logEvent(ErrorOccurred(
                    null,
                    ErrorType.drm,
                    null,
                    ErrorDetails(
                        status.getStatusCode().name,
                        status.getStatusCode().getValue().toString(),
                        true,
                        Log.getStackTraceString(e),
                        arrayOf(errorMessage)
                    ),
                    NetflixPlatformProvider.gamePlaySessionId,
                    NetflixPlatformProvider.gameSdkType,
                    null
                ))
                onInitComplete(status)
            }
        }
    }

    /**
     * True only after onInitComplete has stored a status whose isSucceeded is true.
     */
    final override fun isInitialized(): Boolean {
        synchronized(this) {
            return initStatus?.isSucceeded() ?: return false
        }
    }

    override fun getGraphQLClient(): GraphQlClient {
        // Throws when the registry has no DataRequestSender or that agent returns no GraphQL
        // repository.
        return serviceRegistry.getAgent(DataRequestSender::class.java)?.getGraphQLRepository()
        ?: throw IllegalStateException("Network agent not initialized")
    }

    companion object {
        private const val TAG = "nf_agent"
    }
}
