package com.netflix.games.social

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.common.SocialBase
import com.netflix.games.common.SocialStore
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.player.profiles.Profile
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs each service call in this scope, on Dispatchers.IO unless another context is passed, and
 * always delivers callback results on the main thread.
 */
class SocialApiImpl(
    private val service: SocialService,
    override val metrics: SocialStore,
    override val logTag: String = TAG_API_IMPL,
    override val coroutineContext: CoroutineContext = Dispatchers.IO
) : SocialBase, SocialApi, CoroutineScope {
    override fun getFriends(callback: Callback<List<Profile>>) {
        logCall("listFriendships(callback=$callback)")
        launch {
            val result = clean(service.fetchFriends())
            // Switching to Main before calling back means callers can update UI directly from
            // onResult.
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun getBlocks(callback: Callback<List<Profile>>) {
        launch {
            val result = clean(service.fetchBlocks())
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun getPresenceInfo(
        playerIds: List<String>,
        callback: Callback<Map<String, PresenceInfoResult>>
    ) {
        logCall("getPlayersPresence(playerIds=$playerIds, callback=$callback)")
        launch {
            val result = clean(service.fetchPresence(playerIds))
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun removeFriend(playerId: String, callback: Callback<String>) {
        logCall("removeFriend(callback=$callback)")
        launch {
            val result = clean(service.removeFriend(playerId))
            withContext(Dispatchers.Main) {
                val err = result.error
                // Service error codes are mapped to the public remove-friend error codes
                when {
                    // Only these two service codes are rewritten: -6109 becomes -8004 and -6103
                    // becomes -8003. The replacement result carries just the mapped code and its
                    // error string. Any other error, or success, passes through unchanged.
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
     * Registration goes straight to the service on the caller's thread, with no dispatcher switch.
     */
    override fun registerEventHandler(handler: SocialEventHandler) {
        service.registerEventHandler(handler)
    }

    override fun unregisterEventHandler(handler: SocialEventHandler) {
        service.unregisterEventHandler(handler)
    }

    override fun showSocialModal(playerId: String) {
        // Modals are UI, so they are launched on Main rather than on the scope's IO context.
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
