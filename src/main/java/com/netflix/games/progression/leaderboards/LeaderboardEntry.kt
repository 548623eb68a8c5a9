/*
 * One leaderboard row: the player's rank, score and leaderboard version.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.player.profiles.Profile

data class LeaderboardEntry(val rank: Long, val player: Profile, val score: Long, val version: Long)
