/*
 * Names the leaderboard data types and declares the fetch calls of a leaderboard client. An
 * implementer supplies the five fetch methods, and the LeaderboardsNative calls shown here follow
 * from them. Each native call runs its fetch and rewraps the fetch's result as the matching native
 * result, copying data, code and response id unchanged.
 */
package com.netflix.games.internal.leaderboards

import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.services.leaderboards.LeaderboardsNative

/** The leaderboard data the client fetches, under the names the fetchers use. */
typealias ResultCode = com.netflix.games.services.leaderboards.ResultCode
typealias LeaderboardInfo = com.netflix.games.services.leaderboards.LeaderboardInfoData
typealias LeaderboardEntry = com.netflix.games.services.leaderboards.LeaderboardEntryData
typealias LeaderboardPage = com.netflix.games.services.leaderboards.LeaderboardPageData

/**
 * The leaderboard client (nfgsdk LeaderboardClient): fetches leaderboards and reports each result
 * with its code and the server's response id. It is the backend of LeaderboardsClientImpl, so it
 * answers LeaderboardsNative's calls through its own.
 */
interface LeaderboardApi : LeaderboardsNative {
    /**
     * Copied field by field into LeaderboardsNative.InfoResult by getLeaderboardInfo.
     */
    class InfoResult(val info: LeaderboardInfo?, val code: ResultCode, val responseId: String?)

    /**
     * Its info field holds the player's entry, and getPlayerEntry copies it into
     * LeaderboardsNative.EntryResult.
     */
    class UserResult(val info: LeaderboardEntry?, val code: ResultCode, val responseId: String?)

    /**
     * This result is shared by fetchTop, fetchAroundUser and fetchMore, and each is copied into
     * LeaderboardsNative.EntriesResult.
     */
    class PageResult(val info: LeaderboardPage?, val code: ResultCode, val responseId: String?)

    /**
     * Declared as fun interfaces so that the native methods below can pass lambdas as callbacks.
     */
    fun interface InfoCallback {
        fun onResult(result: InfoResult)
    }

    fun interface UserCallback {
        fun onResult(result: UserResult)
    }

    fun interface PageCallback {
        fun onResult(result: PageResult)
    }

    fun fetchInfo(id: String, leaderboardOption: LeaderboardOption, callback: InfoCallback)

    fun fetchTop(id: String, count: Int, leaderboardOption: LeaderboardOption, callback: PageCallback)

    fun fetchAroundUser(id: String, count: Int, leaderboardOption: LeaderboardOption, callback: PageCallback)

    /**
     * nodeId receives the cursor of getMoreEntries.
     */
    fun fetchMore(id: String, nodeId: String, count: Int, direction: FetchDirection, leaderboardOption: LeaderboardOption, callback: PageCallback)

    fun fetchUser(id: String, option: LeaderboardOption, callback: UserCallback)

    /**
     * The native callback is called only from the fetch's own callback, so it fires exactly as
     * often as the fetch calls back.
     */
    override fun getLeaderboardInfo(id: String, option: LeaderboardOption, callback: LeaderboardsNative.InfoCallback) =
        fetchInfo(id, option) { callback.onResult(LeaderboardsNative.InfoResult(it.info, it.code, it.responseId)) }

    override fun getPlayerEntry(id: String, option: LeaderboardOption, callback: LeaderboardsNative.EntryCallback) =
        fetchUser(id, option) { callback.onResult(LeaderboardsNative.EntryResult(it.info, it.code, it.responseId)) }

    override fun getTopEntries(id: String, count: Int, option: LeaderboardOption, callback: LeaderboardsNative.EntriesCallback) =
        fetchTop(id, count, option) { callback.onResult(LeaderboardsNative.EntriesResult(it.info, it.code, it.responseId)) }

    /**
     * Player-centric entries are fetched around the user with the same count and option.
     */
    override fun getPlayerCentricEntries(id: String, count: Int, option: LeaderboardOption, callback: LeaderboardsNative.EntriesCallback) =
        fetchAroundUser(id, count, option) { callback.onResult(LeaderboardsNative.EntriesResult(it.info, it.code, it.responseId)) }

    /**
     * The argument order differs from fetchMore's only by name, with the cursor going into nodeId.
     */
    override fun getMoreEntries(
        id: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        option: LeaderboardOption,
        callback: LeaderboardsNative.EntriesCallback
    ) = fetchMore(id, cursor, count, direction, option) { callback.onResult(LeaderboardsNative.EntriesResult(it.info, it.code, it.responseId)) }
}
