/*
 * Serves profile lookups and preferred-language changes by building player-identity requests on
 * the user agent. The agent is looked up again on every call, and when it is absent the call fails
 * with error -2 "Platform not initialized". On construction the service waits for platform
 * initialization, then listens for handle updates and forwards them to the registered handlers.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.InitializationListener
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.playeridentity.network.PlayerIdentityNetwork
import com.netflix.nfgsdk.internal.playeridentity.network.PublicUsersRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetPreferredLanguageRequest

/**
 * The profiles API's service: public profiles and the preferred language, over the player-identity requests that
 * the user agent's GraphQL client sends; the game's handlers are told of the current player's new handle.
 */
internal class ProfileService(private val platform: NetflixPlatform, private val events: ProfileEventDispatcher = ProfileEventDispatcher()) {
    init {
        platform.addInitializationListener(object : InitializationListener {
            override fun onInitialized(userAgent: UserAgent) = userAgent.addListener(object : UserStatusListener {
                override fun onHandleUpdated(handleData: Any?) {
                    // An update is forwarded only while a current player id exists, and handle
                    // data that is not a String gives a null handle.
                    userAgent.currentPlayerId?.let { events.notifyProfileUpdated(Profile(it, handleData as? String)) }
                }
            })

            // When initialization fails no status listener is added, so handlers never hear of
            // handle updates.
            override fun onInitializationFailed(status: Status) {}
        })
    }

    private val userAgent: UserAgent? get() = platform.getAgentRepository().getAgent(UserAgent::class.java)

    private fun <T> notInitialized(): NetflixResult<T> = NetflixResult.withError(-2, "Platform not initialized")

    /**
     * The ids are sent as their string values, and the result map is keyed by those strings.
     */
    suspend fun getProfiles(ids: Set<PlayerId>): NetflixResult<Map<String, ProfileResult>> =
        userAgent?.let { PublicUsersRequest(it, ids.map { id -> id.value }).fetch() } ?: notInitialized()

    suspend fun setPreferredLanguage(language: String): NetflixResult<String> =
        userAgent?.let { SetPreferredLanguageRequest(it, language).execute() } ?: notInitialized()

    /**
     * A reset is carried out by the request that fetchMetric sends.
     */
    suspend fun resetPreferredLanguage(): NetflixResult<String> = userAgent?.let { PlayerIdentityNetwork(it).fetchMetric() } ?: notInitialized()

    /**
     * The handler is added to the dispatcher that the handle listener notifies.
     */
    fun registerEventHandler(handler: ProfileEventHandler) = events.addHandler(handler)

    fun unregisterEventHandler(handler: ProfileEventHandler) = events.removeHandler(handler)
}
