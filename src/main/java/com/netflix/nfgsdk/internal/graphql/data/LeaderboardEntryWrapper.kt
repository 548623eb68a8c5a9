/*
 * Holds a leaderboard's name and the current player's entry, which may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data

data class LeaderboardEntryWrapper(
    val name: String,
    val currentPlayerEntry: LeaderboardPlayerEntry?,
) {
    override fun toString(): String = "OnNGPLeaderboard(name=${name}, currentPlayerEntry=${currentPlayerEntry})"
}
