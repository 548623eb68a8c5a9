/*
 * Answers the social API by suspending on a social repo that SocialRepoFactory builds anew for
 * each call. Friend and block lists are first refreshed from the backend, then read once from the
 * repo's stored list. Presence is fetched one player at a time, and removing a friend echoes the
 * id. Handlers go to the shared EventDispatcher, and panels open through the SdkUiApi that ui
 * returns at each call.
 */
package com.netflix.games.social

import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.e.EventDispatcher
import com.netflix.games.social.ui.e.SocialRepoFactory
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.models.SocialStatus
import com.netflix.mediaclient.ui.api.SdkUiApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The social API's service over the social repo (made on the running platform at each call, as
 * the social screens make it), the process's event dispatcher and the SDK's in-game social panels.
 */
class SocialServiceImpl(private val ui: () -> SdkUiApi) : SocialService {
    private fun repo(): SocialRepo = SocialRepoFactory.create()

    /** Reads the list from the backend into the store, then answers the store's list. */
    private suspend fun players(refresh: suspend SocialRepo.() -> NetflixResult<*>, list: SocialRepo.() -> Flow<List<SocialPlayer>>): NetflixResult<List<Profile>> {
        val repo = repo()
        // A failed refresh answers its error without reading the store.
        repo.refresh().error?.let { return NetflixResult.withError(it) }
        // first takes only the store's current list, so the caller gets a snapshot rather than
        // later changes.
        return NetflixResult.withData(repo.list().first().map { Profile(it.id, it.handle) })
    }

    override suspend fun fetchFriends() = players({ refreshFriends() }, { friends() })

    override suspend fun fetchBlocks() = players({ refreshBlockedPlayers() }, { blockedPlayers() })

    override suspend fun fetchPresence(playerIds: List<String>): NetflixResult<Map<String, PresenceInfoResult>> {
        val repo = repo()
        // The map as a whole always succeeds. Each id gets its own fetch, and a player without
        // data maps to a result holding that fetch's error.
        return NetflixResult.withData(playerIds.associateWith { id ->
            val player = repo.fetchPlayer(id)
            player.data?.let {
                // Only Available counts as ONLINE. isActive is whether the player has any presence
                // app id.
                val status = if (it.status == SocialStatus.Available) PresenceStatus.ONLINE else PresenceStatus.OFFLINE
                PresenceInfoResult(PresenceInfo(id, status, it.presenceAppId != null), null)
            } ?: PresenceInfoResult(null, player.error)
        })
    }

    override suspend fun removeFriend(playerId: String): NetflixResult<String> {
        val result = repo().removeFriend(playerId)
        // On success the repo's data is dropped and the requested id is echoed.
        return result.error?.let { NetflixResult.withError(it) } ?: NetflixResult.withData(playerId)
    }

    override fun registerEventHandler(handler: SocialEventHandler) = EventDispatcher.instance.register(handler)

    override fun unregisterEventHandler(handler: SocialEventHandler) = EventDispatcher.instance.unregister(handler)

    override fun showSocialModal(playerId: String) = ui().showSocialPlayerPanel(playerId)

    override fun showBlockPlayerModal(playerId: String) = ui().showBlockPlayerPanel(playerId)

    override fun showReportPlayerModal(playerId: String) = ui().showReportPlayerPanel(playerId)
}
