package com.netflix.nfgsdk.internal.playeridentity

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.FetchPlayerAutoGenHandlesEnd
import com.netflix.cl.model.event.discrete.game.mobile.FetchPlayerAutoGenHandlesError
import com.netflix.cl.model.event.discrete.game.mobile.SavePlayerHandleEnd
import com.netflix.cl.model.event.discrete.game.mobile.SavePlayerHandleError
import com.netflix.cl.model.event.discrete.game.mobile.ServePlayerAutoGenHandle
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.SharedStorageUtils as ProfileFlagsStorage
import com.netflix.mediaclient.service.user.ProfileHandleUtils
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.session.SessionProvider as SessionMetrics
import com.netflix.nfgsdk.internal.playeridentity.IdentityStatus as FetchStatus
import com.netflix.nfgsdk.internal.playeridentity.IdentityStatus as SaveStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CompositeMetrics as HandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Fetches, prefetches and serves auto-generated player handles.
 */
class AutoHandleAgentImpl(
    private val context: Context,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("AutoHandleAgentImpl"),
) : AutoHandleAgent,
    CoroutineScope {
    /**
     * Serializes prefetch runs, so an init prefetch and a profile-change prefetch cannot both
     * count the same empty slots and fetch twice; only prefetchHandles takes it, and
     * getPrefetchedOrFetch reads the slots without it.
     */
    private val mutex = Mutex()

    /**
     * Assigned only in initialize, so serveHandle and onResult throw
     * UninitializedPropertyAccessException if they are reached before it.
     */
    private lateinit var handleStore: AutoHandleStorage

    lateinit var sessionMetrics: SessionMetrics
    lateinit var userAgent: UserAgent
        private set
    private var userStatusListener: UserStatusListener? = null

    /**
     * In-memory tooltip flags, one entry per profile guid; initialize may replace it with the
     * stored list, and setTooltipForProfile adds entries to whichever list is current.
     */
    private var profileFeatureFlags: MutableList<NgpStoreApi.ProfileFeatureFlags> = mutableListOf()

    suspend fun initialize(userAgent: UserAgent, sessionMetrics: SessionMetrics) {
        this.userAgent = userAgent
        this.sessionMetrics = sessionMetrics

        // Runs before the stored flags are read, so this only makes an entry with the tooltip not
        // shown; the store callback below may replace the whole list.
        userAgent.currentProfileGuid?.let { setTooltipForProfile(it, false) }
        // A new store on each initialize call, so handles served before a repeat call are no
        // longer reported by onResult.
        handleStore = AutoHandleStorage(context, sessionMetrics)
        if (userAgent.isUserLoggedIn) {
            // Returns at once, since the actual requests are launched as a coroutine.
            prefetchHandles(userAgent, source = "doInit")
        }

        // The null check keeps repeat initialize calls from adding a second listener to the user
        // agent.
        if (userStatusListener == null) {
            Log.i(TAG, "registerForUserStateChanges loggedIn?:${userAgent.isUserLoggedIn}")
            userStatusListener = object : UserStatusListener {
                override fun onProfileChange(success: Boolean) {
                    if (success) {
                        Log.i(TAG, "onProfileChange userStatusListener ")
                        // The callback is not suspending, so the prefetch is launched on this
                        // agent's scope; failed profile changes start nothing.
                        this@AutoHandleAgentImpl.launch {
                            prefetchHandles(userAgent, source = "onProfileChange")
                        }
                    }
                }
            }.also { userAgent.addListener(it) }
        } else {
            Log.i(TAG, "userAgent state listener already registered, ignore.")
        }

        // get profile flags
        NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getStoreApi()?.let { store ->
            ProfileFlagsStorage.readFeatureFlagsStore(store) {
                Log.i(TAG, "featureFlagsBlob: $it")
                if (it?.flags != null) {
                    // The cast keeps the stored list itself, so later tooltip updates add to that
                    // same list; when the blob or its flags are null the in-memory list stays as
                    // it was.
                    this.profileFeatureFlags = it.flags as MutableList<NgpStoreApi.ProfileFeatureFlags>
                    // The stored list may lack the current profile, so its entry is made again
                    // here.
                    this.userAgent.currentProfileGuid?.let { profileGuid ->
                        setTooltipForProfile(profileGuid, false)
                    }
                }
            }
        }
    }

    /**
     * Finds the first entry for the guid or appends a new one set to false; shown only ever sets
     * the flag to true, so a call with false never clears a flag that is already set.
     */
    private fun setTooltipForProfile(profileGuid: String, shown: Boolean) {
        var profileFlag = profileFeatureFlags.find { it.profileGuid == profileGuid }
        if (profileFlag == null) {
            profileFlag = NgpStoreApi.ProfileFeatureFlags()
            profileFlag.profileGuid = profileGuid
            profileFlag.autoHandleToolTipShown = false
            profileFeatureFlags.add(profileFlag)
        }
        if (shown) {
            profileFlag.autoHandleToolTipShown = true
        }
        Log.i(TAG, "setTooltipForProfile mNgpStoreProfileFlags:$profileFeatureFlags")
    }

    /**
     * A new handler for each launch; an exception is only logged, so a failed request does not
     * crash the scope.
     */
    private fun exceptionHandler() =
        CoroutineExceptionHandler { _, e ->
            Log.e(TAG, "prefetchAutoHandle Failed exception: $e")
        }

    /** Prefetches handles for profiles that are still missing one. */
    private fun prefetchHandles(userAgent: UserAgent, source: String) {
        // The check that any profile needs a handle is done before the mutex; the exact count is
        // taken inside it.
        if (userAgent.needsHandle()) {
            launch(exceptionHandler()) {
                mutex.withLock {
                    val neededHandleCount = userAgent.countMissingHandles()
                    val prefetchedCount = prefetchedCount()
                    // Missing handles minus filled slots, capped at MAX_HANDLES_TO_FETCH: 2
                    // missing and 0 stored gives min(1, 2) = 1 request, while 1 missing and 2
                    // stored gives -1, which takeIf turns to null unless the onLogin rule applies.
                    val countToFetch = min(MAX_HANDLES_TO_FETCH, (neededHandleCount - prefetchedCount))
                        .takeIf { it > 0 }
                        .let { it ?: if(source == SOURCE_ON_LOGIN && neededHandleCount == 0) 1 else null }
                    Log.i(
                        TAG,
                        "checkAndRefreshOnUserAuth - source:$source, handlesNeeded: $neededHandleCount, handlesPrefetched:$prefetchedCount, handlesToPrefetch:$countToFetch",
                    )
                    // Null means no request; otherwise requests run one after another, each with
                    // its own request id.
                    countToFetch?.let { count ->
                        repeat(count) { reqNumber ->
                            val requestId = newRequestId()
                            val response = HandleRequest(userAgent, true, requestId).setHandle()
                            Log.i(TAG, "prefetchedHandle source:$source, req:$reqNumber, Response $response")

                            // The result is logged first, and any non-null handle is stored
                            // whatever the status.
                            response
                                .also { resp ->
                                    handleFetchResult(
                                        resp,
                                        isPrefetch = true,
                                        requestId = requestId,
                                    )
                                }.handle?.let { value ->
                                    storePrefetchedHandle(value)
                                }
                        }
                    }
                }
            }
        } else {
            Log.i(TAG, "checkAndRefreshOnUserAuth - skip, isHandleRequired = false")
        }
    }

    private fun newRequestId(): String = UUID.randomUUID().toString()

    /**
     * Uses the first empty slot, FIRST_PREF before SECOND_PREF; with both filled the new handle is
     * dropped and only logged.
     */
    private fun storePrefetchedHandle(prefetchedHandle: String) {
        val availableKey = listOf(FIRST_PREF, SECOND_PREF)
            .firstOrNull { candidateKey ->
                PreferenceUtils.getStringPref(context, candidateKey, null) == null
            }

        if (availableKey != null) {
            PreferenceUtils.putStringPref(context, availableKey, prefetchedHandle)
        } else {
            Log.i(TAG, "putPrefetchedHandle - fetched extra unnecessarily")
        }
    }

    // Without a profile list a handle is assumed to be required.
    private fun UserAgent.needsHandle(): Boolean {
        // With no profile list a handle is treated as required.
        val profiles = getAllProfiles() ?: return true
        return profiles.any { ProfileHandleUtils.isHandleRequired(it) }
    }

    private fun UserAgent.countMissingHandles(): Int {
        var missingHandlesCount = 0
        // Counts only when logged in with an activated current profile; otherwise it returns 0, so
        // the prefetch fetches nothing.
        if (isUserLoggedIn && isCurrentProfileActivated) {
            getAllProfiles()?.forEach {
                // Kids profiles and profiles that already have a full handle are skipped: three
                // profiles, one kids and one with a handle, give 1.
                if (!it.isKidsProfile && it.fullHandle == null) {
                    missingHandlesCount++
                }
            }
        }
        return missingHandlesCount
    }

    /**
     * Number of filled slots, from 0 to 2; the takeIf is always true for this two-key list.
     */
    private fun prefetchedCount(): Int {
        return listOf(FIRST_PREF, SECOND_PREF)
            .takeIf { it.isNotEmpty() }
            ?.count { key -> PreferenceUtils.getStringPref(context, key, null) != null }
            ?: 0
    }

    private fun handleFetchResult(
        metric: HandleRequest.Result,
        isPrefetch: Boolean,
        requestId: String,
    ) {
        // An Ok result with a handle logs an End event, an Ok result without one logs nothing, and
        // any other status logs an Error event carrying the status name and error description.
        if (metric.status == FetchStatus.Ok) {
            metric.takeIf { it.handle != null }?.let { metric ->
                Logger.logEvent(
                    FetchPlayerAutoGenHandlesEnd(
                        arrayOf(metric.handle!!),
                        isPrefetch,
                        null,
                        false,
                        0L,
                        metric.status.ordinal.toString(),
                        metric.status.name,
                        0L,
                        requestId,
                        sessionMetrics.currentSession(),
                        NetflixPlatformProvider.gameSdkType,
                        null,
                    ),
                )
            }

            // Prefetched handles are not served here; they count as served only when
            // getPrefetchedOrFetch takes them from a slot.
            if (!isPrefetch) {
                metric.handle?.let { serveHandle(handle = it) }
            }
        } else {
            Logger.logEvent(
                FetchPlayerAutoGenHandlesError(
                    0L,
                    null,
                    null,
                    ErrorType.identity,
                    requestId,
                    ErrorDetails(
                        metric.status.name,
                        metric.errorDescription,
                        false,
                        "none",
                        emptyArray(),
                    ),
                    sessionMetrics.currentSession(),
                    NetflixPlatformProvider.gameSdkType,
                    null,
                ),
            )
        }
    }

    private fun serveHandle(handle: String) {
        // Recorded so the next successful save can report every handle shown since the last one.
        handleStore.add(handle)
        Logger.logEvent(
            ServePlayerAutoGenHandle(
                handle,
                sessionMetrics.currentSession(),
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    /**
     * Each stored handle is read and cleared in one step, so it is served at most once; both slots
     * empty falls back to a live request, and nothing here starts a new prefetch.
     */
    override suspend fun getPrefetchedOrFetch(): HandleRequest.Result {
        // Takes the first stored handle and removes it from storage.
        val prefetchedHandle = listOf(FIRST_PREF, SECOND_PREF)
            .firstNotNullOfOrNull { key ->
                PreferenceUtils.getStringPref(context, key, null)?.also {
                    PreferenceUtils.putStringPref(context, key, null)
                }
            }

        if (prefetchedHandle != null) {
            serveHandle(prefetchedHandle)
            return HandleRequest.Result(FetchStatus.Ok, prefetchedHandle, 0)
        } else {
            // suspendCoroutine is not cancellable, so the caller waits until the launched request
            // completes and resumes it with the result.
            return suspendCoroutine { continuation ->
                Log.i(TAG, "no prefetched handles, fetching directly")
                val requestId = newRequestId()
                val request = HandleRequest(userAgent, false, requestId)
                launch(exceptionHandler()) {
                    request.setHandle().also {
                        Log.i(TAG, "getSuggestedHandle Response $it")
                        handleFetchResult(it, isPrefetch = false, requestId = requestId)
                        continuation.resume(it)
                    }
                }
            }
        }
    }

    override fun onResult(result: SetHandleRequest.Result) {
        // On success the End event lists the saved full handle, or "gotNull", together with every
        // handle served, and only then empties the store; on failure the served handles are kept
        // for the next successful save.
        if (result.status == SaveStatus.Ok) {
            Logger.logEvent(
                SavePlayerHandleEnd(
                    result.handle?.fullHandle ?: "gotNull",
                    handleStore.toArray(),
                    null,
                    false,
                    0L,
                    result.status.ordinal.toString(),
                    result.status.name,
                    0L,
                    null,
                    sessionMetrics.currentSession(),
                    NetflixPlatformProvider.gameSdkType,
                    null,
                ),
            )
            handleStore.clear()
        } else {
            Logger.logEvent(
                SavePlayerHandleError(
                    0L,
                    null,
                    null,
                    ErrorType.identity,
                    null,
                    ErrorDetails(
                        result.status.ordinal.toString(),
                        result.status.name,
                        false,
                        "none",
                        emptyArray(),
                    ),
                    sessionMetrics.currentSession(),
                    NetflixPlatformProvider.gameSdkType,
                    null,
                ),
            )
        }
    }

    /**
     * Always goes to the network and leaves the prefetched slots alone, serving the new handle
     * through handleFetchResult.
     */
    override suspend fun fetchSuggestedHandle(): HandleRequest.Result =
        suspendCoroutine { continuation ->
            Log.i(TAG, "fetching autoHandle")
            val requestId = newRequestId()
            val request = HandleRequest(this.userAgent, false, requestId)
            launch(exceptionHandler()) {
                request.setHandle().also {
                    Log.i(TAG, "getSuggestedHandle Response $it")
                    handleFetchResult(it, isPrefetch = false, requestId = requestId)
                    continuation.resume(it)
                }
            }
        }

    override fun suggestHandleTooltipShown() {
        Log.i(TAG, "suggestHandleTooltipShown:: updating sharedStorage.")
        // Nothing happens without a current profile guid; without a store only the in-memory flag
        // changes.
        userAgent.currentProfileGuid?.let {
            setTooltipForProfile(it, true)
            NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getStoreApi()?.let { store ->
                // write profileFlags
                Log.i(TAG, "writing profileFlags: $profileFeatureFlags")
                // Writes the whole flag list for all profiles, not just the current profile's
                // entry.
                ProfileFlagsStorage.writeFeatureFlags(store, context, profileFeatureFlags)
            }
        }
    }

    companion object {
        private const val TAG = "nf_identity_autoHandle"
        /**
         * The two preference keys form the whole prefetch pool, so at most two handles are held at
         * once.
         */
        private const val FIRST_PREF = "firstAutoHandle"
        private const val SECOND_PREF = "secondAutoHandle"
        /**
         * Caps each prefetch run at one request, however many profiles lack a handle.
         */
        private const val MAX_HANDLES_TO_FETCH = 1
        private const val SOURCE_ON_LOGIN = "onLogin"
    }
}
