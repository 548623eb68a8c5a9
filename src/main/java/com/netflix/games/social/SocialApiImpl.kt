/*
 * Adapts the social service to a callback-style API. Fetch and remove calls run in a coroutine on
 * this object's own scope, which uses the IO dispatcher by default, and then switch to the main
 * dispatcher to hand the result to the callback. removeFriend translates two service error codes
 * before delivering its result. Event handler registration goes straight to the service. The modal
 * methods are launched on the main dispatcher.
 */
package com.netflix.games.social

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.logging.Loggable as SocialBase
import com.netflix.games.logging.LogConfig as SocialStore
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.player.profiles.Profile
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class is its own CoroutineScope, so launch with no dispatcher uses the supplied
 * coroutineContext, which is Dispatchers.IO unless a caller passes another context.
 */
class SocialApiImpl(
    private val service: SocialService,
    override val settings: SocialStore,
    override val tag: String = TAG_API_IMPL,
    override val coroutineContext: CoroutineContext = Dispatchers.IO
) : SocialBase, SocialApi, CoroutineScope {
    override fun getFriends(callback: Callback<List<Profile>>) {
        "listFriendships(callback=$callback)".logCall()
        launch {
            val result = service.fetchFriends().logErrors()
            // The callback runs on the main dispatcher. It gets the service result unchanged,
            // after logErrors has been applied.
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun getBlocks(callback: Callback<List<Profile>>) {
        launch {
            val result = service.fetchBlocks().logErrors()
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun getPresenceInfo(
        playerIds: List<String>,
        callback: Callback<Map<String, PresenceInfoResult>>
    ) {
        "getPlayersPresence(playerIds=$playerIds, callback=$callback)".logCall()
        launch {
            val result = service.fetchPresence(playerIds).logErrors()
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun removeFriend(playerId: String, callback: Callback<String>) {
        "removeFriend(callback=$callback)".logCall()
        launch {
            val result = service.removeFriend(playerId).logErrors()
            withContext(Dispatchers.Main) {
                val err = result.error
                // Service error codes are mapped to the public remove-friend error codes
                when {
                    // Checks run in order, and only these two codes are replaced. For example, a
                    // service error -6109 reaches the caller as -8004 with the string ErrorCodes
                    // gives for -8004. Successes and any other error pass through as returned.
                    err?.code == -6109 -> {
                        callback.onResult(
                            NetflixResult.withError(
                                -8004,
                                ErrorCodes.getErrorString(-8004)
                            )
                        )
                    }
                    result.error?.code == -6103 -> {
                        callback.onResult(
                            NetflixResult.withError(
                                -8003,
                                ErrorCodes.getErrorString(-8003)
                            )
                        )
                    }
                    else -> {
                        callback.onResult(result)
                    }
                }
            }
        }
    }

    /**
     * Nothing is launched here, so registration runs synchronously on the caller's thread.
     */
    override fun registerEventHandler(handler: SocialEventHandler) {
        service.registerEventHandler(handler)
    }

    override fun unregisterEventHandler(handler: SocialEventHandler) {
        service.unregisterEventHandler(handler)
    }

    /**
     * The modal calls use the main dispatcher instead of the scope's default. The method returns
     * without waiting for the service call to run.
     */
    override fun showSocialModal(playerId: String) {
        launch(Dispatchers.Main) {
            service.showSocialModal(playerId)
        }
    }

    override fun showBlockPlayerModal(playerId: String) {
        launch(Dispatchers.Main) {
            service.showBlockPlayerModal(playerId)
        }
    }

    override fun showReportPlayerModal(playerId: String) {
        launch(Dispatchers.Main) {
            service.showReportPlayerModal(playerId)
        }
    }

    companion object {
        private const val TAG_API_IMPL = "nf_socialApiImpl"
    }
}
