package com.netflix.games.services.leaderboards

import com.netflix.games.player.profiles.Profile

/** A leaderboard's id and how many entries it holds. */
data class LeaderboardInfoData(val id: String?, val entryCount: Long)

/** One row: the player's rank and score, and the leaderboard version it was read from. */
data class LeaderboardEntryData(val rank: Long, val player: Profile, val score: Long, val version: Long)

/** Entries in rank order, with the cursors that fetch the entries before and after them. */
data class LeaderboardPageData(val entries: List<LeaderboardEntryData>?, val previousCursor: String?, val nextCursor: String?)
