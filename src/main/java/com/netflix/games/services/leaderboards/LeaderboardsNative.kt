package com.netflix.games.services.leaderboards

import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption

/**
 * Leaderboards backend used by [LeaderboardsClientImpl].
 *
 * Each entry point reports its outcome through a single-method callback
 * interface, which [LeaderboardsClientImpl] translates and routes to the
 * typed public callback.
 *
 * Every result carries a [ResultCode]; data is delivered through
 * [LeaderboardInfoData], [LeaderboardEntryData] and [LeaderboardPageData].
 */
interface LeaderboardsNative {

    /**
     * Common fields shared by every leaderboards result.
     *
     * @property status Result code; [ResultCode.OK] on success.
     */
    abstract class BaseResult(
        @JvmField val status: ResultCode,
        val id: String?
    )

    /**
     * Outcome of getting leaderboard info. [info] may be null when [status]
     * is not [ResultCode.OK].
     */
    class InfoResult(
        @JvmField val info: LeaderboardInfoData?,
        status: ResultCode,
        id: String?
    ) : BaseResult(status, id)

    /**
     * Outcome of getting a single leaderboard entry. [entry] may be null
     * when [status] is not [ResultCode.OK].
     */
    class EntryResult(
        @JvmField val entry: LeaderboardEntryData?,
        status: ResultCode,
        id: String?
    ) : BaseResult(status, id)

    /**
     * Outcome of fetching a page of leaderboard entries (top, player-centric, or
     * cursor-bounded). [entries] may be null when [status] is not [ResultCode.OK].
     */
    class EntriesResult(
        @JvmField val entries: LeaderboardPageData?,
        status: ResultCode,
        id: String?
    ) : BaseResult(status, id)

    /**
     * Per-method callback signatures.
     */
    fun interface InfoCallback {
        /**
         * LeaderboardsClientImpl uses info only when status is OK and info is non-null; in that
         * case info.id must also be non-null, because it is read with !!.
         */
        fun onResult(leaderboardInfoResult: InfoResult)
    }
    /**
     * As fun interfaces, these callbacks can be passed as trailing lambdas, which is how
     * LeaderboardsClientImpl supplies them to every entry point.
     */
    fun interface EntryCallback {
        /**
         * A non-OK status, or a null entry, reaches the public callback as an error carrying
         * status.code. Otherwise the entry's rank, player, score and version are copied.
         */
        fun onResult(leaderboardEntryResult: EntryResult)
    }
    /**
     * Top, player-centric and cursor-bounded fetches all use this callback, so
     * LeaderboardsClientImpl converts their results through the same function.
     */
    fun interface EntriesCallback {
        /**
         * When status is OK and the page is non-null, the page's entries list must also be
         * non-null. previousCursor and nextCursor are passed through as given.
         */
        fun onResult(leaderboardEntriesResult: EntriesResult)
    }

    /**
     * Fetch the current player's entry for the given leaderboard under
     * [option].
     *
     * @param id    Leaderboard identifier.
     * @param option Leaderboard option.
     * @param callback Per-method [EntryCallback].
     */
    fun getPlayerEntry(
        id: String,
        option: LeaderboardOption,
        callback: EntryCallback
    )

    /**
     * Fetch a page of entries around the current player.
     *
     * @param id    Leaderboard identifier.
     * @param count Maximum number of entries to return.
     * @param option Leaderboard option.
     * @param callback Per-method [EntriesCallback].
     */
    fun getPlayerCentricEntries(
        id: String,
        count: Int,
        option: LeaderboardOption,
        callback: EntriesCallback
    )

    /**
     * Fetch a page of entries adjacent to [cursor] in the given [direction].
     *
     * @param id       Leaderboard identifier.
     * @param cursor  Pagination cursor.
     * @param count   Maximum number of entries to return.
     * @param direction Fetch direction relative to [cursor].
     * @param option    Leaderboard option.
     * @param callback  Per-method [EntriesCallback].
     */
    fun getMoreEntries(
        id: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        option: LeaderboardOption,
        callback: EntriesCallback
    )

    /**
     * Fetch the top [count] entries of the leaderboard.
     *
     * @param id    Leaderboard identifier.
     * @param count Maximum number of entries to return.
     * @param option Leaderboard option.
     * @param callback Per-method [EntriesCallback].
     */
    fun getTopEntries(
        id: String,
        count: Int,
        option: LeaderboardOption,
        callback: EntriesCallback
    )

    /**
     * Fetch the leaderboard's info.
     *
     * @param id    Leaderboard identifier.
     * @param option Leaderboard option.
     * @param callback Per-method [InfoCallback].
     */
    fun getLeaderboardInfo(
        id: String,
        option: LeaderboardOption,
        callback: InfoCallback
    )
}
