/*
 * Fetches one account's friends list through a GraphQL query and turns each returned edge into a
 * SocialPeer marked CONNECTED and owned by userId. fetchFriends sends the query with accountId and
 * token, then reads the payload. The call and the payload read can each throw ApolloException, and
 * both paths go through errorResult, which takes its status from the response errors when a
 * response exists. A missing social, friends or edges section yields status -1 rather than an
 * empty list.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialMapper
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipFriendsQuery as FriendsListQuery

/**
 * Loads the list of friends of a user from the network
 */
internal class FriendsListLoader(
    private val client: GraphQlClient,
    private val accountId: String,
    private val userId: String,
    private val token: String,
) {
    /**
     * Public mutable field read on every fetchFriends call, so assigning another query beforehand
     * changes what is sent.
     */
    @JvmField
    var query = FriendsListQuery()

    suspend fun fetchFriends(): NetflixResult<List<SocialPeer>> {
        val result = try {
            client.executeQueryForAccount<FriendsListQuery.Data>(
                query,
                accountId,
                token,
            )
        } catch (ex: ApolloException) {
            // No response exists yet, so the status comes only from the exception type: -7 for
            // ApolloNetworkException, otherwise -1.
            return errorResult(ex, null)
        }

        return try {
            // Throws an ApolloException when the response carries GraphQL errors; the catch below
            // then passes the response so errorResult can inspect those errors.
            val data = result.dataAssertNoErrors
            val friends = data.social?.friends?.edges
                ?: return NetflixResult.withError(
                    status = -1,
                    errorMessage = "Empty response from server",
                )

            NetflixResult.withData(
                friends.map {

                    // status
                    val healthMetrics = it.node.presenceFragment.presence
                    val status = SocialMapper.toPresenceStatus(healthMetrics?.status)

                    // friend
                    val id = it.node.playerProfileFragment.id
                    val displayName = it.node.playerProfileFragment.profile?.name?.displayName
                    val avatarUrl = it.node.playerProfileFragment.avatar?.image?.url?.toString()

                    // last seen and ranking
                    val lastSessionSeen = SocialMapper.toLastSeen(
                        status,
                        healthMetrics?.lastSeen.toString(),
                    )
                    // Season and rank stay null whenever presence, ranking or snapshot is absent,
                    // because each step is a safe call.
                    val season = healthMetrics?.ranking?.snapshot?.season
                    val rank = healthMetrics?.ranking?.snapshot
                        ?.rank
                    // The rank date comes from the edge's createdAt, not from the ranking
                    // snapshot.
                    val rankDate = SocialMapper.parseTimestamp(it.createdAt.toString())

                    SocialPeer(
                        userId = userId,
                        peerId = id,
                        relationship = SocialRelationship.CONNECTED,
                        displayName = displayName,
                        platformAvatarUrl = avatarUrl,
                        lastSessionMetricSnapshots = status,
                        lastSessionSeen = lastSessionSeen,
                        rankingGamePeerReputation = season,
                        rankingMetricSnapshotValue = rank,
                        rankingMetricSnapshotDate = rankDate,
                        metadata = emptyList(),
                        mutualFollow = it.mutualFollow,
                    )
                },
            )
        } catch (ex: ApolloException) {
            return errorResult(ex, result)
        }
    }

    /**
     * Status is chosen in this order. A first error whose extensions reason is
     * INPUT_EXCEEDED_SIZE_LIMIT gives -2001, and any other non-empty error list gives -7. With no
     * errors, the exception decides: -7 for network failures and -1 otherwise. For example, a
     * response whose first error has that reason and the message "too big" yields -2001 with "too
     * big". A null response with a network exception yields -7 with the exception's localized
     * message.
     */
    private fun errorResult(
        ex: ApolloException,
        errorResult: ApolloResponse<*>?,
    ) = NetflixResult.withError<List<SocialPeer>>(
        status =
        if (errorResult?.errors?.firstOrNull()?.extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
            -2001
        } else if (!errorResult?.errors.isNullOrEmpty()) {
            -7
        } else {
            if (ex is ApolloNetworkException) -7 else -1
        },
        errorMessage = errorResult?.errors?.firstOrNull()?.message ?: ex.localizedMessage,
    )

    companion object
}
