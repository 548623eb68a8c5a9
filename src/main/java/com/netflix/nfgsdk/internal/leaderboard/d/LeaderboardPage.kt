/*
 * Holds one cursor-paged slice of leaderboard entries, exposed through LeaderboardPageModel. The
 * start and end cursors and the entry list are returned by getters as given. The next-page and
 * previous-page flags are stored but are used only in equality, hashing and toString.
 */
package com.netflix.nfgsdk.internal.leaderboard.d

import com.netflix.games.leaderboard.model.LeaderboardEntryModel
import com.netflix.games.leaderboard.model.LeaderboardPageModel

internal class LeaderboardPage(
    private val startCursor: String?,
    private val endCursor: String?,
    private val hasNextPage: Boolean,
    private val hasPreviousPage: Boolean,
    private val leaderboardEntries: List<LeaderboardEntryModel>
) : LeaderboardPageModel {

    override fun getStartCursor(): String? {
        return startCursor
    }

    override fun getEndCursor(): String? {
        return endCursor
    }

    override fun getLeaderboardEntries(): List<LeaderboardEntryModel> {
        return leaderboardEntries
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardPage) return false

        if (startCursor != other.startCursor) return false
        if (endCursor != other.endCursor) return false
        if (hasNextPage != other.hasNextPage) return false
        if (hasPreviousPage != other.hasPreviousPage) return false
        // List equality compares the entries one by one in order and relies on each entry's own
        // equals, so two pages holding the same entries in a different order are not equal.
        if (leaderboardEntries != other.leaderboardEntries) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startCursor?.hashCode() ?: 0
        result = 31 * result + (endCursor?.hashCode() ?: 0)
        result = 31 * result + hasNextPage.hashCode()
        result = 31 * result + hasPreviousPage.hashCode()
        result = 31 * result + leaderboardEntries.hashCode()
        return result
    }

    override fun toString(): String {
        return "LeaderboardPageImpl(startCursor=$startCursor, endCursor=$endCursor, hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage, leaderboardEntries=$leaderboardEntries)"
    }
}
