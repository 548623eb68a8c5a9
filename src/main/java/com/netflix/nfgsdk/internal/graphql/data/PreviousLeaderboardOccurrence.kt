/*
 * Gives a previous leaderboard occurrence's __typename and, when present, its leaderboard name and
 * current player entry.
 */
package com.netflix.nfgsdk.internal.graphql.data

data class PreviousLeaderboardOccurrence(
    val __typename: String,
    val onNGPLeaderboard: LeaderboardEntryWrapper?
) {
    override fun toString(): String =
        "NgpLeaderboard_previousOccurrence(__typename=${__typename}, onNGPLeaderboard=${onNGPLeaderboard})"
}
