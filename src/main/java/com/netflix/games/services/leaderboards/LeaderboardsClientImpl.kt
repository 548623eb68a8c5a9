/*
 * Adapts the public LeaderboardsApi onto a LeaderboardsNative backend. Each public method passes
 * its arguments through unchanged, along with a lambda that turns the native result into a
 * NetflixResult and hands it to the caller's typed Callback. A result counts as success only when
 * its status is ResultCode.OK and its payload is non-null. Otherwise the caller gets an error
 * carrying that status's integer code. The callback is called directly inside the native callback,
 * so it runs on whatever thread the backend reports on.
 */
package com.netflix.games.services.leaderboards

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.logging.LogSettings
import com.netflix.games.logging.LoggingComponent
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardEntry
import com.netflix.games.progression.leaderboards.LeaderboardInfo
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.LeaderboardPage
import com.netflix.games.progression.leaderboards.LeaderboardsApi

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * coroutineContext defaults to Dispatchers.IO and makes this class a CoroutineScope, but no method
 * here launches a coroutine.
 */
class LeaderboardsClientImpl(
    private val nativeApi: LeaderboardsNative,
    override val settings: LogSettings,
    override val tag: String = TAG,
    override val coroutineContext: CoroutineContext = Dispatchers.IO
) : LeaderboardsApi, LoggingComponent, CoroutineScope {

    override fun getPlayerLeaderboardEntry(
        id: String,
        option: LeaderboardOption,
        callback: Callback<LeaderboardEntry>
    ) {
        // The trailing lambda is converted to the LeaderboardsNative.EntryCallback fun interface.
        // The other methods use the same pattern with their own callback types.
        nativeApi.getPlayerEntry(id, option) { result -> deliverPlayerEntry(callback, result) }
    }

    override fun getMoreLeaderboardEntries(
        id: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        option: LeaderboardOption,
        callback: Callback<LeaderboardPage>
    ) {
        // cursor, count and direction reach the backend without any check in this class.
        nativeApi.getMoreEntries(id, cursor, count, direction, option) { result ->
            deliverMoreEntries(callback, result)
        }
    }

    override fun getTopLeaderboardEntries(
        id: String,
        count: Int,
        option: LeaderboardOption,
        callback: Callback<LeaderboardPage>
    ) {
        nativeApi.getTopEntries(id, count, option) { result ->
            deliverTopEntries(callback, result)
        }
    }

    override fun getPlayerCentricLeaderboardEntries(
        id: String,
        count: Int,
        option: LeaderboardOption,
        callback: Callback<LeaderboardPage>
    ) {
        nativeApi.getPlayerCentricEntries(id, count, option) { result ->
            deliverPlayerCentricEntries(callback, result)
        }
    }

    override fun getLeaderboardInfo(id: String, option: LeaderboardOption, callback: Callback<LeaderboardInfo>) {
        nativeApi.getLeaderboardInfo(id, option) { result -> deliverLeaderboardInfo(callback, result) }
    }

    // ── Entry dispatch helpers ────────────────────────────────────────────────

    private fun deliverPlayerEntry(
        callback: Callback<LeaderboardEntry>,
        result: LeaderboardsNative.EntryResult
    ) {
        val entry = result.entry
        // Copies rank, player, score and version into the public LeaderboardEntry, so callers
        // never receive the native data object.
        callback.onResult(
            if (result.status == ResultCode.OK && entry != null) {
                NetflixResult.withData(
                    LeaderboardEntry(
                        entry.rank,
                        entry.player,
                        entry.score,
                        entry.version
                    )
                )
            } else {
                // A status of OK with a null entry also lands here. The caller then gets an error
                // whose code is OK's 0.
                NetflixResult.withError(result.status.code)
            }
        )
    }

    private fun deliverMoreEntries(
        callback: Callback<LeaderboardPage>,
        result: LeaderboardsNative.EntriesResult
    ) {
        // The top, player-centric and cursor deliverers all share toPageResult, so the three kinds
        // of page map the same way.
        callback.onResult(toPageResult(result))
    }

    private fun deliverTopEntries(
        callback: Callback<LeaderboardPage>,
        result: LeaderboardsNative.EntriesResult
    ) {
        callback.onResult(toPageResult(result))
    }

    private fun deliverPlayerCentricEntries(
        callback: Callback<LeaderboardPage>,
        result: LeaderboardsNative.EntriesResult
    ) {
        callback.onResult(toPageResult(result))
    }

    private fun toPageResult(result: LeaderboardsNative.EntriesResult): NetflixResult<LeaderboardPage> {
        val entries = result.entries
        return if (result.status == ResultCode.OK && entries != null) {
            // On success the page's own entries list must also be non-null, as the !! asserts. An
            // empty list yields a page with no entries.
            val page = entries.entries!!.map { entry ->
                LeaderboardEntry(
                    entry.rank,
                    entry.player,
                    entry.score,
                    entry.version
                )
            }
            // The previous and next cursors are copied from the native page without change.
            NetflixResult.withData(
                LeaderboardPage(
                    page,
                    entries.previousCursor,
                    entries.nextCursor
                )
            )
        } else {
            // As with single entries, OK with null page data reports error code 0.
            NetflixResult.withError(result.status.code)
        }
    }

    private fun deliverLeaderboardInfo(
        callback: Callback<LeaderboardInfo>,
        result: LeaderboardsNative.InfoResult
    ) {
        val info = result.info
        // This follows the same success rule as the entry results. The info id is asserted
        // non-null with !!, and entryCount is copied as it is.
        val netflixResult: NetflixResult<LeaderboardInfo> = if (result.status == ResultCode.OK && info != null) {
            NetflixResult.withData(
                LeaderboardInfo(
                    info.id!!,
                    info.entryCount
                )
            )
        } else {
            NetflixResult.withError(result.status.code)
        }
        // This deliverer builds the result first and then makes one onResult call; the outcome
        // matches the inline style used above.
        callback.onResult(netflixResult)
    }

    companion object {
        private const val TAG = "LeaderboardsClientImpl"
    }
}
