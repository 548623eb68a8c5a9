/*
 * Holds a read-only summary of a leaderboard, exposed through LeaderboardInfoModel. Its name and
 * count are returned by getters, while the two date strings are kept as given and are used only in
 * equality, hashing and toString.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.netflix.games.leaderboard.model.LeaderboardInfoModel

internal class LeaderboardInfo(
    private val leaderboardName: String?,
    private val count: Int,
    private val nextStartDate: String?,
    private val startDate: String?
) : LeaderboardInfoModel {
    override fun getLeaderboardName(): String? {
        return leaderboardName
    }

    override fun getCount(): Int {
        return count
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardInfo) return false

        if (leaderboardName != other.leaderboardName) return false
        if (count != other.count) return false
        if (nextStartDate != other.nextStartDate) return false
        if (startDate != other.startDate) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the name, or 0 when the name is null, and folds in each later field
        // with the usual multiply-by-31 step, in the same field order that equals uses.
        var result = leaderboardName?.hashCode() ?: 0
        result = 31 * result + count.hashCode()
        result = 31 * result + (nextStartDate?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LeaderboardInfoImpl(leaderboardName=$leaderboardName, count=$count, nextStartDate=$nextStartDate, startDate=$startDate)"
    }
}
