/*
 * Fetches pages of leaderboard entries: the top count, count around the player, or count more from
 * a cursor, each for the current or the previous occurrence. Every fetcher runs one query, lets
 * LeaderboardFetcher.read choose the result code from the leaderboard's typename, and only on OK
 * maps the entries fragment through toPage, which maps each entry through toEntry. The More
 * fetchers choose between a forward and a backward query by direction; all others run a fixed
 * query.
 */
package com.netflix.nfgsdk.internal.leaderboard.fetchers

import com.netflix.games.internal.leaderboards.LeaderboardEntry
import com.netflix.games.internal.leaderboards.LeaderboardPage
import com.netflix.games.player.profiles.Profile
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntry as EntryFields

/** The first count entries of the current occurrence. */
internal class TopCurrentFetcher(private val requestId: String, private val id: String, private val count: Int, private val userAgent: UserAgent) {
    /**
     * count goes to the query unchanged; if the typename is OK but topEntries is missing, toPage
     * returns null and read reports ERROR_ENTRY_NOT_FOUND rather than an empty page.
     */
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardPage> = LeaderboardFetcher.read(
        userAgent.getGraphQLClient().query(LeaderboardTopEntriesQuery(id, count), requestId = requestId),
        { it.ngpLeaderboard?.__typename },
        { toPage(it.ngpLeaderboard?.onNGPLeaderboard?.topEntries?.leaderboardEntries) },
    )
}

/** The first count entries of the previous occurrence. */
internal class TopFetcher(private val requestId: String, private val id: String, private val count: Int, private val userAgent: UserAgent) {
    /**
     * Same shape as TopCurrentFetcher, but the typename and entries come from
     * ngpLeaderboardPreviousOccurrence.
     */
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardPage> = LeaderboardFetcher.read(
        userAgent.getGraphQLClient().query(LeaderboardTopEntriesPrevOccurrenceQuery(id, count), requestId = requestId),
        { it.ngpLeaderboardPreviousOccurrence?.typename },
        { toPage(it.ngpLeaderboardPreviousOccurrence?.onNGPLeaderboard?.topEntries?.leaderboardEntries) },
    )
}

/** count entries around the player's own, in the current occurrence. */
internal class AroundUserCurrentFetcher(private val requestId: String, private val id: String, private val count: Int, private val userAgent: UserAgent) {
    /**
     * Entries come from playerCentricEntries; the query takes only id and count, with no player
     * argument, so the centre is not chosen here.
     */
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardPage> = LeaderboardFetcher.read(
        userAgent.getGraphQLClient().query(LeaderboardPlayerCenteredEntriesQuery(id, count), requestId = requestId),
        { it.ngpLeaderboard?.__typename },
        { toPage(it.ngpLeaderboard?.onNGPLeaderboard?.playerCentricEntries?.leaderboardEntries) },
    )
}

/** count entries around the player's own, in the previous occurrence. */
internal class AroundUserFetcher(private val requestId: String, private val id: String, private val count: Int, private val userAgent: UserAgent) {
    /**
     * Previous-occurrence twin of AroundUserCurrentFetcher, reading
     * ngpLeaderboard_previousOccurrence for both typename and entries.
     */
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardPage> = LeaderboardFetcher.read(
        userAgent.getGraphQLClient().query(LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery(id, count), requestId = requestId),
        { it.ngpLeaderboard_previousOccurrence?.__typename },
        { toPage(it.ngpLeaderboard_previousOccurrence?.onNGPLeaderboard?.playerCentricEntries?.leaderboardEntries) },
    )
}

/** count entries after (AFTER) or before (BEFORE) the cursor nodeId, in the current occurrence. */
internal class MoreCurrentFetcher(
    private val requestId: String,
    private val id: String,
    private val nodeId: String,
    private val count: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent,
) {
    /**
     * The when is an expression, so it must cover every FetchDirection value to compile; both
     * branches read moreEntries, only the query differs.
     */
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardPage> = when (direction) {
        // nodeId is the cursor a page returned: a page's end cursor passed with AFTER asks for the
        // entries that follow it.
        FetchDirection.AFTER -> LeaderboardFetcher.read(
            userAgent.getGraphQLClient().query(LeaderboardMoreEntriesForwardQuery(id, count, nodeId), requestId = requestId),
            { it.ngpLeaderboard?.typename },
            { toPage(it.ngpLeaderboard?.onNGPLeaderboard?.moreEntries?.leaderboardEntries) },
        )
        FetchDirection.BEFORE -> LeaderboardFetcher.read(
            userAgent.getGraphQLClient().query(LeaderboardMoreEntriesBackwardQuery(id, count, nodeId), requestId = requestId),
            { it.ngpLeaderboard?.__typename },
            { toPage(it.ngpLeaderboard?.onNGPLeaderboard?.moreEntries?.leaderboardEntries) },
        )
    }
}

/** count entries after or before the cursor nodeId, in the previous occurrence. */
internal class MoreFetcher(
    private val requestId: String,
    private val id: String,
    private val nodeId: String,
    private val count: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent,
) {
    /**
     * Like MoreCurrentFetcher, but both directions query the previous occurrence and read
     * ngpLeaderboard_previousOccurrence.
     */
    suspend fun fetch(): LeaderboardFetcher.Result<LeaderboardPage> = when (direction) {
        FetchDirection.AFTER -> LeaderboardFetcher.read(
            userAgent.getGraphQLClient().query(LeaderboardMoreEntriesForwardPrevOccurrenceQuery(id, count, nodeId), requestId = requestId),
            { it.ngpLeaderboard_previousOccurrence?.__typename },
            { toPage(it.ngpLeaderboard_previousOccurrence?.onNGPLeaderboard?.moreEntries?.leaderboardEntries) },
        )
        // BEFORE pairs with a page's start cursor, which toPage gives only when hasPreviousPage is
        // true.
        FetchDirection.BEFORE -> LeaderboardFetcher.read(
            userAgent.getGraphQLClient().query(LeaderboardMoreEntriesBackwardPrevOccurrenceQuery(id, count, nodeId), requestId = requestId),
            { it.ngpLeaderboard_previousOccurrence?.__typename },
            { toPage(it.ngpLeaderboard_previousOccurrence?.onNGPLeaderboard?.moreEntries?.leaderboardEntries) },
        )
    }
}

/**
 * The queries select no occurrence version, so entries carry version 0.
 */
internal fun toEntry(entry: EntryFields): LeaderboardEntry = LeaderboardEntry(
    entry.rank.toLong(),
    Profile(entry.player?.publicUser?.id.orEmpty(), entry.player?.publicUser?.publicIdentity?.handle?.fullHandle),
    entry.statValueAsInt.toLong(),
    0L,
)

/** A page's cursors are given only in the directions that hold more entries. */
internal fun toPage(entries: LeaderboardEntries?): LeaderboardPage? {
    // A null fragment means the selection was missing, and the null page makes read report
    // ERROR_ENTRY_NOT_FOUND.
    entries ?: return null
    val pageInfo = entries.pageInfo.pageInfo
    // Null edges, nodes or entry fragments are dropped, so a page can hold fewer than count
    // entries, and a null edge list yields an empty one. Example: hasPreviousPage false,
    // hasNextPage true, startCursor "s", endCursor "e" gives the entries with cursors null and
    // "e".
    return LeaderboardPage(
        entries.edges.orEmpty().mapNotNull { edge -> edge?.node?.leaderboardEntry?.let { toEntry(it) } },
        pageInfo.startCursor.takeIf { pageInfo.hasPreviousPage },
        pageInfo.endCursor.takeIf { pageInfo.hasNextPage },
    )
}
