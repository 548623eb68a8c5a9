package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.logging.Loggable
import com.netflix.games.logging.Logger
import com.netflix.games.toApiSet
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.player.profiles.PlayerId as ProfileId
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves the profiles API as a coroutine scope whose default context is Dispatchers.IO, so each
 * launch below runs its service call off the main thread; logger() exposes metricSet.
 */
internal class ProfilesClientImpl private constructor(
    private val profileStore: ProfileStore,
    private val profileService: ProfileService,
    private val metricSet: Logger,
    override val tag: String = "ProfilesClientImpl",
    override val coroutineContext: CoroutineContext = Dispatchers.IO) : Loggable, ProfilesApi, CoroutineScope {

    /**
     * Reads straight from the store without launching a coroutine, so the result is returned on
     * the caller's thread.
     */
    override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
        "getCurrentProfile()".logCall()
        return profileStore.getCurrentProfile().logErrors()
    }

    override fun getProfiles(
        playerIds: List<String>,
        callback: Callback<Map<String, ProfileResult>>
    ) {
        "getProfiles(playerIds=$playerIds, callback=$callback)".logCall()
        // Each id string goes through ProfileId.from, and the closing toSet drops duplicates, so
        // an id listed twice is requested once.
        val profileIds = playerIds.map { ProfileId.from(it) }.toApiSet().toApiSet().toSet()
        // The request runs on the scope's IO context, while the callback is switched to
        // Dispatchers.Main so callers always get the result on the main thread.
        launch {
            val result: NetflixResult<Map<String, ProfileResult>> = profileService.getProfiles(profileIds).logErrors()
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun registerEventHandler(handler: ProfileEventHandler) {
        profileService.registerEventHandler(handler)
    }

    override fun unregisterEventHandler(handler: ProfileEventHandler) {
        profileService.unregisterEventHandler(handler)
    }

    override fun logger(): Logger = metricSet

    override fun setPreferredLanguage(
        preferredLanguage: String,
        callback: Callback<String>
    ) {
    "setPreferredLanguage(preferredLanguage=$preferredLanguage".logCall()
        launch {
            val result = profileService.setPreferredLanguage(
                preferredLanguage).logErrors()
            // The store is updated only when the service returned data; on failure data is null,
            // the stored language stays as it was, and the failed result still reaches the
            // callback.
            result.data?.let {
                profileStore.updatePreferredLanguage(it)
            }
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun resetPreferredLanguage(callback: Callback<String>) {
        "resetPreferredLanguage".logCall()
        launch {
            val result = profileService.resetPreferredLanguage().logErrors()
            // After a reset the store takes whatever language the service reports, before the
            // callback runs, so a later getCurrentProfile sees it.
            result.data?.let {
                profileStore.updatePreferredLanguage(it)
            }
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
        }


    /**
     * The constructor is private, so this factory is the only way to build the client; the store
     * and service share the same platform.
     */
    companion object {
        /** The profiles API over the platform's current profile and its player-identity requests. */
        fun create(platform: NetflixPlatform): ProfilesApi =
            ProfilesClientImpl(ProfileStore(platform, PlayerIdentityLogger(DefaultClLogger())), ProfileService(platform), Logger)
    }
}
