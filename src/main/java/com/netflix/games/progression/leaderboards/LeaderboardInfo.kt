/*
 * A leaderboard's id paired with the number of entries it holds.
 */
package com.netflix.games.progression.leaderboards

data class LeaderboardInfo(val id: String, val entryCount: Long)
