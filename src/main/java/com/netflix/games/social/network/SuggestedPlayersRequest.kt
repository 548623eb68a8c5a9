/*
 * Loads suggested players with a fixed recommended-friends query and maps each item into a
 * SystemMetricsLogger marked SocialRelationship.SUGGESTED. fetchMetrics returns the whole list on
 * success and a -1 error when suggestions, page or items is null. For an ApolloException it
 * chooses the code from the exception type or the first GraphQL error.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialMapper
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRecommendedFriendsQuery as SuggestedPlayersQuery

class SuggestedPlayersRequest internal constructor(
    private val client: GraphQlClient,
    private val sourceId: String,
) {
    /**
     * This is a public var, so the query that fetchMetrics sends can be replaced before a call.
     */
    var query: SuggestedPlayersQuery =
        SuggestedPlayersQuery()

    suspend fun fetchMetrics(): NetflixResult<List<SystemMetricsLogger>> {
        // Kept outside the try so the catch can read the response errors when dataAssertNoErrors
        // throws.
        var response: ApolloResponse<SuggestedPlayersQuery.Data>? = null
        return try {
            response = client.query(query)
            // A null anywhere in the suggestions, page and items chain returns -1 early, while an
            // empty items list gives a successful empty result.
            val result = response.dataAssertNoErrors.suggestions?.page?.items?.map {
                val player = it.player
                val status = SocialMapper.toPresenceStatus(player.presenceFragment.presence?.status)
                val since = player.relationshipInfo.details.since?.toString()?.let { value -> SocialMapper.parseTimestamp(value) }
                // The relationship is fixed to SUGGESTED rather than derived from the player's
                // relationship data as in PlayerByIdRequest.
                SystemMetricsLogger(
                    sourceId,
                    player.profileFragment.handle,
                    SocialRelationship.SUGGESTED,
                    player.profileFragment.avatar?.image?.url,
                    player.profileFragment.owner?.account?.id?.toString(),
                    status,
                    SocialMapper.toLastSeen(status, player.presenceFragment.presence?.lastSeen.toString()),
                    player.presenceFragment.presence?.activity?.game?.title,
                    player.presenceFragment.presence?.activity?.game?.gameId,
                    null,
                    since = since,
                    evidence = SocialMapper.toEvidence(player.socialInfoFragment),
                )
            } ?: return NetflixResult.withError(-1, "Empty response from server")

            NetflixResult.withData(result)
        } catch (e: ApolloException) {
            // Network failures map to -7, other failures to -1; a GraphQL error in the response maps to -2001 or -7.
            var errorCode = if (e is ApolloNetworkException) -7 else -1

            // The exception's own message is kept when the response carried no errors.
            var errorMessage = e.localizedMessage

            val errors = response?.errors
            if (!errors.isNullOrEmpty()) {
                // Only the first error is checked, and there is no INTERNAL case here, so an
                // INTERNAL error maps to -7 rather than -1.
                errorCode = if (errors[0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                    -2001
                } else {
                    -7
                }
                errorMessage = errors[0].message
            }
            NetflixResult.withError(errorCode, errorMessage)
        }
    }

    companion object
}
