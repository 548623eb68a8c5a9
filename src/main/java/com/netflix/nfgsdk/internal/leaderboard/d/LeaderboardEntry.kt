/*
 * Holds one immutable leaderboard row, exposed through LeaderboardEntryModel, with a position, a
 * rank, a score and the player's id and handle. The id and handle are wrapped once into a Profile
 * when the object is built, and every getProfile call returns that same Profile instance.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.netflix.games.leaderboard.model.LeaderboardEntryModel
import com.netflix.games.player.profiles.Profile

internal class LeaderboardEntry(
    private val position: Int,
    private val rank: Int,
    private val score: Long,
    private val playerId: String,
    private val handle: String?
) : LeaderboardEntryModel {
    override fun getPosition(): Int {
        return position
    }

    override fun getRank(): Int {
        return rank
    }

    override fun getScore(): Long {
        return score
    }

    private val profile = Profile(playerId, handle)
    override fun getProfile(): Profile {
        return profile
    }

    /**
     * Equality compares the raw playerId and handle rather than the derived profile, so two
     * entries built from the same five values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardEntry) return false

        if (position != other.position) return false
        if (rank != other.rank) return false
        if (score != other.score) return false
        if (playerId != other.playerId) return false
        if (handle != other.handle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + playerId.hashCode()
        result = 31 * result + (handle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LeaderboardEntryImpl(position=$position, rank=$rank, score=$score, playerId=$playerId, handle=$handle)"
    }
}
