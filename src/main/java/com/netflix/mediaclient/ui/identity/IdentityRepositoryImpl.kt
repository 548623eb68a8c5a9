/*
 * Wraps the platform's user and auto-handle agents to check, set and suggest player handles, and
 * to list profiles. Each suspend method switches to ioSafeContext and waits for the UserAgent. It
 * substitutes a Result carrying Unknown whenever an agent or a response is null. Callback methods
 * register agent-ready listeners instead of suspending. currentUserProfile is shared state,
 * written only by the profile-list callback.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleAgent
import com.netflix.nfgsdk.internal.playeridentity.IdentityStatus as getMetric
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.CompositeMetrics
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.IdentityStatus as putMetric
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * The default context pairs the IO dispatcher with the companion's handler; exceptions thrown
 * inside withContext still propagate to the caller.
 */
class IdentityRepositoryImpl(
    private val ioSafeContext: CoroutineContext =
        Dispatchers.IO + getExceptionHandler(),
) : IdentityRepository {
    /**
     * Overwritten on every GameUserManager ready callback, including with null; passed on as the
     * current profile when the profile list is null.
     */
    private var currentUserProfile: UserProfile? = null

    // The auto-handle agent is reached through the platform's game features agent.
    private fun getAutoHandleAgent(): AutoHandleAgent? {
        // Null when the platform property or its agent repository is absent; the safe calls then
        // return null here.
        val gameFeaturesAgent = NetflixPlatformProvider.netflixPlatformProperty
            ?.getAgentRepository()
            ?.getAgentByName("GameFeaturesAgent") as GameFeaturesAgent?
        return gameFeaturesAgent?.getAutoHandleAgent()
    }

    override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result =
        withContext(ioSafeContext) {
            // Throws CancellationException if the caller was cancelled before the possibly long
            // agent wait starts.
            ensureActive()
            // If no UserAgent arrives, the result is Unknown with a null second field, and no
            // request is made.
            val agent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
                ?: return@withContext CheckHandleAvailabilityRequest.Result(getMetric.Unknown, null)
            val response = CheckHandleAvailabilityRequest(agent, handle).checkAvailability()
            Log.getMetric(TAG, "CheckHandleAvailabilityRequest $handle Response $response")

            // A null response becomes the same Unknown result as a missing agent.
            response ?: CheckHandleAvailabilityRequest.Result(getMetric.Unknown, null)
        }

    override suspend fun fetchSuggestedHandle(): CompositeMetrics.Result =
        withContext(ioSafeContext) {
            ensureActive()
            // The returned agent is discarded; the wait only guarantees the UserAgent is ready
            // before the auto-handle agent is looked up.
            NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
                ?: return@withContext CompositeMetrics.Result(putMetric.Unknown)
            val agent = getAutoHandleAgent()
            // A null auto-handle agent and a null response both end in the Unknown result below.
            val response = agent?.fetchSuggestedHandle()
            response ?: CompositeMetrics.Result(putMetric.Unknown)
        }

    override fun getProfilesList(diff: (Status, List<UserProfile>, UserProfile?) -> Unit) {
        // Returns at once; diff is invoked later, once from whichever of onFailed or onReady runs.
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onFailed() {
                    Log.CompositeMetrics(
                        TAG,
                        "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed"
                    )
                    diff.invoke(CommonStatus.INTERNAL_ERROR, emptyList(), null)
                }

                override fun onReady(agent: GameUserManager) {
                    // A null profile array still reports OK, with an empty list rather than an
                    // error.
                    val profiles = agent.getAllProfiles()?.toList()
                    currentUserProfile = agent.currentProfile
                    if (profiles != null) {
                        diff.invoke(CommonStatus.OK, profiles, agent.currentProfile)
                    } else {
                        diff.invoke(CommonStatus.OK, emptyList(), currentUserProfile)
                    }
                }
            }
        )
    }

    override suspend fun setHandle(handle: String): SetHandleRequest.Result =
        withContext(ioSafeContext) {
            ensureActive()
            // Same fallback as checkHandleAvailability, but the Result takes three nulls/Unknown
            // fields.
            val agent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
                ?: return@withContext SetHandleRequest.Result(getMetric.Unknown, null, null)
            val response = agent.setHandle(handle)
            Log.getMetric(TAG, "SetHandle $handle Response $response")
            // The raw response, possibly null, reaches onResult before the fallback substitution
            // below.
            getAutoHandleAgent()?.let {
                it.onResult(response)
            }
            response ?: SetHandleRequest.Result(getMetric.Unknown, null, null)
        }

    /**
     * Returns false unconditionally, without consulting any agent.
     */
    override fun shouldShowSuggestHandleTooltip(): Boolean {
        return false
    }

    override fun suggestHandleTooltipShown() {
        // The UserAgent readiness only gates the call; the auto-handle agent is then looked up
        // separately.
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onFailed() {
                    Log.CompositeMetrics(
                        TAG,
                        "suggestHandleTooltipShown registerAgentReadyListener failed"
                    )
                }

                override fun onReady(agent: UserAgent) {
                    getAutoHandleAgent()?.let {
                        it.suggestHandleTooltipShown()
                    }
                }
            }
        )
    }

    override suspend fun usePrefetchedSuggestedHandle(): CompositeMetrics.Result =
        withContext(ioSafeContext) {
            ensureActive()
            NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
                ?: return@withContext CompositeMetrics.Result(putMetric.Unknown)
            val agent = getAutoHandleAgent()
                ?: return@withContext CompositeMetrics.Result(putMetric.Unknown)
            // Unlike fetchSuggestedHandle, this may return a previously fetched suggestion instead
            // of requesting one.
            agent.getPrefetchedOrFetch()
                ?: CompositeMetrics.Result(putMetric.Unknown)
        }

    companion object {
        const val TAG = "nf_IdentityRepositoryImpl"

        /**
         * The handler only records the throwable under TAG; it neither rethrows nor changes any
         * result.
         */
        fun getExceptionHandler(): CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                Log.CompositeMetrics(TAG, "Unexpected error $throwable")
            }
    }
}
