/*
 * Tests LeaderboardFetcher.read and codeOf on hand-built ApolloResponse objects, with no client or
 * network. read receives a response, a lambda that picks the leaderboard's __typename and a lambda
 * that extracts the info. The typename decides the ResultCode, and the extracted info is kept only
 * for a plain "NGPLeaderboard". When data is null, the code comes from the GraphQL errors and
 * their errorType extension.
 */
package com.netflix.nfgsdk.internal.leaderboard.fetchers

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.benasher44.uuid.uuid4
import com.netflix.games.services.leaderboards.ResultCode
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LeaderboardFetcherTest {
    private val query = LeaderboardInfoQuery("weekly")

    /**
     * The extractor returns name paired with totalPlayerEntries, so a found leaderboard's info is
     * a Pair such as "weekly" to 12.
     */
    private fun read(data: LeaderboardInfoQuery.Data?, errors: List<Error>? = null) = LeaderboardFetcher.read(
        ApolloResponse.Builder(query, uuid4()).data(data).errors(errors).build(),
        { it.leaderboard?.__typename },
        { d -> d.leaderboard?.leaderboardData?.let { it.name to it.totalPlayerEntries } },
    )

    @Test
    fun theLeaderboardsTypenameDecidesTheCodeAndOnlyALeaderboardIsRead() {
        val found = read(LeaderboardInfoQuery.Data(LeaderboardInfoQuery.NgpLeaderboard("NGPLeaderboard", LeaderboardInfoQuery.LeaderboardData("weekly", 12, null))))
        assertEquals(ResultCode.OK, found.code)
        assertEquals("weekly" to 12, found.info)

        // An error typename with no leaderboardData gives ERROR_UNKNOWN_LEADERBOARD, and the info
        // stays null.
        val unknown = read(LeaderboardInfoQuery.Data(LeaderboardInfoQuery.NgpLeaderboard("NGPLeaderboard_NotFoundError", null)))
        assertEquals(ResultCode.ERROR_UNKNOWN_LEADERBOARD, unknown.code)
        assertNull(unknown.info)
        assertEquals(ResultCode.ERROR_LEADERBOARD_NON_RECURRING, LeaderboardFetcher.codeOf("NGPLeaderboard_NonRecurringError"))
        assertEquals(ResultCode.ERROR_VERSION_NOT_FOUND, LeaderboardFetcher.codeOf("NGPLeaderboard_VersionNotFoundError"))
    }

    @Test
    fun aGraphQlErrorGivesNoProfileWhenPermissionIsDeniedAndInternalOtherwise() {
        // An error whose errorType extension is PERMISSION_DENIED maps to
        // ERROR_USER_PROFILE_NOT_SELECTED. An error without that extension maps to ERROR_INTERNAL.
        val denied = Error.Builder("denied").putExtension("errorType", "PERMISSION_DENIED").build()
        assertEquals(ResultCode.ERROR_USER_PROFILE_NOT_SELECTED, read(null, listOf(denied)).code)
        assertEquals(ResultCode.ERROR_INTERNAL, read(null, listOf(Error.Builder("boom").build())).code)
    }
}
