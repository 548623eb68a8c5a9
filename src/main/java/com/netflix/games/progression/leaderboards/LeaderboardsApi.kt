/*
 * Asks for leaderboard data, each answer arriving through a callback: a board's info, the player's
 * own entry, or a page from the top or around the player. A page's cursor plus a direction fetches
 * further entries.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.Callback

interface LeaderboardsApi {
    fun getLeaderboardInfo(id: String, option: LeaderboardOption, callback: Callback<LeaderboardInfo>)

    fun getPlayerLeaderboardEntry(id: String, option: LeaderboardOption, callback: Callback<LeaderboardEntry>)

    fun getTopLeaderboardEntries(id: String, count: Int, option: LeaderboardOption, callback: Callback<LeaderboardPage>)

    fun getPlayerCentricLeaderboardEntries(id: String, count: Int, option: LeaderboardOption, callback: Callback<LeaderboardPage>)

    fun getMoreLeaderboardEntries(
        id: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        option: LeaderboardOption,
        callback: Callback<LeaderboardPage>
    )
}
