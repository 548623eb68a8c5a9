/*
 * Fetches one player by id through the GraphQL client and turns the reply into a NetflixResult
 * that carries either a SystemMetricsLogger or an error code. The constructor wraps the single
 * filter string in a one-element list to build the PlayerByIdQuery. fetchPlayer runs that query
 * and hands the players list to toResult, which picks the outcome from the first player's
 * __typename. Any ApolloException becomes an error result, and when a response did arrive, the
 * code comes from its first GraphQL error.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.SocialMapper
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.PlayerByIdQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageResetEnd
import com.netflix.nfgsdk.internal.graphql.data.type.ShouldEnablePlayerAttribution
import kotlinx.coroutines.coroutineScope

/**
 * sourceId is copied into the returned SystemMetricsLogger, while filter is the only id sent in
 * the query.
 */
class PlayerByIdRequest internal constructor(
    private val client: GraphQlClient,
    private val sourceId: String,
    private val filter: String,
) {
    /**
     * The query is built once at construction, so every fetchPlayer call sends the same query.
     */
    val request: PlayerByIdQuery

    init {
        request = PlayerByIdQuery(listOf(filter))
    }

    suspend fun fetchPlayer(): NetflixResult<SystemMetricsLogger> = coroutineScope {
        // Declared outside the try so the catch block can still read the GraphQL errors when
        // dataAssertNoErrors throws after a response has arrived; if client.query itself throws,
        // this stays null and only the exception type sets the code.
        var response: ApolloResponse<PlayerByIdQuery.Data>? = null
        try {
            response = client.query(request)

            // dataAssertNoErrors throws an ApolloException when the response has errors or no
            // data, which routes GraphQL errors into the catch below.
            toResult(response.dataAssertNoErrors.players)
        } catch (e: ApolloException) {
            // Network failures map to -7, other failures to -1; a GraphQL error in the response overrides both.
            var errorCode = if (e is ApolloNetworkException) -7 else -1

            var errorMessage = e.localizedMessage

            val errors = response?.errors
            if (!errors.isNullOrEmpty()) {
                // Only the first error's extensions are checked: reason INPUT_EXCEEDED_SIZE_LIMIT
                // gives -2001, errorType INTERNAL gives -1, and anything else gives -7. For
                // example, errors [{errorType: INTERNAL}] yield -1 with that error's message.
                errorCode = if (errors[0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                    -2001
                } else if (errors[0].extensions?.get("errorType") == "INTERNAL") {
                    -1
                } else {
                    -7
                }
                errorMessage = errors[0].message
            }
            NetflixResult.withError(errorCode, errorMessage)
        }
    }

    private fun toResult(players: List<PlayerByIdQuery.Player>?): NetflixResult<SystemMetricsLogger> {
        // A null list means the players field was absent, so the result is -1 with an
        // empty-response message.
        if (players == null) {
            return NetflixResult.withError(-1, "Empty response from server")
        }

        // Only the first player is inspected, and its __typename selects either the success
        // mapping or one of the error codes.
        val typename: String = players[0].__typename
        return when {
            typename == LeaderboardEventStarted.type.name -> {
                // map success response
                val player = players[0].onPlayer!!
                val status = SocialMapper.toPresenceStatus(player.presenceFragment.presence?.status)
                // The relationship is derived from three inputs: the relationship types, the
                // friend-request status and the relationship state.
                val relationship = SocialMapper.toRelationship(
                    player.socialInfoFragment.relationships.map { it.type },
                    player.friendship.request.status,
                    player.relationshipInfo.details.state,
                )
                // since is turned into a string before parsing, and a null since stays null
                // without reaching parseTimestamp.
                val since = player.relationshipInfo.details.since?.toString()?.let { SocialMapper.parseTimestamp(it) }

                // A missing lastSeen is passed on as the text "null", because toString is applied
                // after the safe call.
                NetflixResult.withData(
                    SystemMetricsLogger(
                        sourceId,
                        player.profileFragment.handle,
                        relationship,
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
                )
            }

            typename == ShouldEnablePlayerAttribution.type.name -> {
                NetflixResult.withError(StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.value, "Empty response from server")
            }

            // Both error branches reuse the empty-response message and differ only in their
            // StatusCode.
            typename == PreferredLanguageResetEnd.type.name -> {
                NetflixResult.withError(StatusCode.SOCIAL_INTERNAL_PLAYER_LOOKUP_FAILED.value, "Empty response from server")
            }

            else -> {
                // Unrecognised typenames are logged and reported as -1, with the typename in the
                // message.
                Log.e("nf_social_playerByIdRequest", "Unknown type ${players[0].__typename} returned")
                NetflixResult.withError(-1, "Unknown type ${players[0].__typename} returned")
            }
        }
    }

    companion object
}
