package com.netflix.games.progression.leaderboards

/**
 * Entries in rank order, with the cursors that fetch the entries before and after them.
 */
data class LeaderboardPage(val entries: List<LeaderboardEntry>, val previousCursor: String?, val nextCursor: String?)
