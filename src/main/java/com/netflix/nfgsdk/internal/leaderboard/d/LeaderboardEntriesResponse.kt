/*
 * Carries the outcome of one leaderboard entries request: a status, an optional trace id and the
 * page of entries, which defaults to null when none is given. Equality and hashing cover all three
 * fields and treat the two nullable ones null-safely.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.netflix.games.leaderboard.model.LeaderboardStatus

internal class LeaderboardEntriesResponse(
    val status: LeaderboardStatus,
    val traceId: String?,
    val page: LeaderboardPage? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardEntriesResponse) return false

        if (status != other.status) return false
        if (traceId != other.traceId) return false
        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (traceId?.hashCode() ?: 0)
        result = 31 * result + (page?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LeaderboardEntriesResponse(status=$status, traceId=$traceId, page=$page)"
    }
}
