/*
 * Checks how LeaderboardsClientImpl turns native results into NetflixResult values for the game. A
 * hand-written LeaderboardsNative answers each call at once through its callback. Info and
 * player-entry lookups fail with fixed codes. The three entry-list calls return whatever page
 * holds at call time, so the test sets page before each call it drives. Because the callbacks run
 * synchronously, each local result variable is already set when the client call returns.
 */
package com.netflix.games.services.leaderboards

import com.netflix.games.NetflixResult
import com.netflix.games.NoOpLogger
import com.netflix.games.player.profiles.Profile
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardEntry
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.LeaderboardPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the leaderboard client hands the game: a page with its cursors on success, and on any other
 * status the status's code and no data.
 */
@RunWith(RobolectricTestRunner::class)
class LeaderboardResultsTest {
    /**
     * Read by the three entry-list callbacks; it stays null until the test assigns it, and those
     * callbacks throw on null.
     */
    private var page: LeaderboardsNative.EntriesResult? = null
    private val backend = object : LeaderboardsNative {
        override fun getLeaderboardInfo(id: String, option: LeaderboardOption, callback: LeaderboardsNative.InfoCallback) =
            callback.onResult(LeaderboardsNative.InfoResult(null, ResultCode.ERROR_UNKNOWN_LEADERBOARD, "r0"))
        override fun getPlayerEntry(id: String, option: LeaderboardOption, callback: LeaderboardsNative.EntryCallback) =
            callback.onResult(LeaderboardsNative.EntryResult(null, ResultCode.ERROR_ENTRY_NOT_FOUND, "r1"))
        override fun getTopEntries(id: String, count: Int, option: LeaderboardOption, callback: LeaderboardsNative.EntriesCallback) =
            callback.onResult(page!!)
        override fun getPlayerCentricEntries(id: String, count: Int, option: LeaderboardOption, callback: LeaderboardsNative.EntriesCallback) =
            callback.onResult(page!!)
        override fun getMoreEntries(id: String, cursor: String, count: Int, direction: FetchDirection, option: LeaderboardOption,
                                    callback: LeaderboardsNative.EntriesCallback) = callback.onResult(page!!)
    }
    private val client = LeaderboardsClientImpl(backend, NoOpLogger())

    @Test
    fun aPageKeepsItsCursorsAndAFailureGivesTheGameItsCode() {
        val entry = LeaderboardEntryData(3, Profile("p1", "rex"), 900, 2)
        // The native entry values (3, the p1 profile, 900, 2) and the "prev" and "next" cursors
        // must come through unchanged into the LeaderboardPage.
        page = LeaderboardsNative.EntriesResult(LeaderboardPageData(listOf(entry), "prev", "next"), ResultCode.OK, "r2")
        var top: NetflixResult<LeaderboardPage>? = null
        client.getTopLeaderboardEntries("weekly", 1, LeaderboardOption.CURRENT) { top = it }
        assertEquals(LeaderboardPage(listOf(LeaderboardEntry(3, Profile("p1", "rex"), 900, 2)), "prev", "next"), top!!.data)

        // A failing page with null data and a null request id; ERROR_NETWORK should reach the game
        // as code -7 with no data.
        page = LeaderboardsNative.EntriesResult(null, ResultCode.ERROR_NETWORK, null)
        var more: NetflixResult<LeaderboardPage>? = null
        client.getMoreLeaderboardEntries("weekly", "next", 5, FetchDirection.AFTER, LeaderboardOption.CURRENT) { more = it }
        assertNull(more!!.data)
        assertEquals(-7, more!!.error!!.code)

        var mine: NetflixResult<LeaderboardEntry>? = null
        client.getPlayerLeaderboardEntry("weekly", LeaderboardOption.CURRENT) { mine = it }
        // ERROR_ENTRY_NOT_FOUND from getPlayerEntry reaches the game as -4003.
        assertEquals(-4003, mine!!.error!!.code)
    }
}
