/*
 * Fetches the owner's blocked players and turns each block edge into a SystemMetricsLogger record
 * marked BLOCKED. Each record takes the blocked player's id, handle and avatar url from the player
 * fragment, a fixed OFFLINE presence, null for the four following fields, and the edge's parsed
 * timestamp. The query is a public var built without arguments, while queryExtra is passed as the
 * client's extra on every call. Empty data gives -1, exceptions give -7 or -1, and the first
 * server error on a received response overrides both code and message.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.Timestamps
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.PlayerPrivacyBlocksQuery as BlockedPlayersQuery

class CompositeMetricsCollectorBuilder(
    private val client: GraphQlClient,
    private val ownerId: String,
    private val queryExtra: String,
) {
    var query: BlockedPlayersQuery = BlockedPlayersQuery()

    suspend fun fetchBlockedPlayers(): NetflixResult<List<SystemMetricsLogger>> {
        var code = -1
        var message: String? = null
        // errorResponse is set right after the query returns so the catch can read its server
        // errors; it stays null if the query call throws.
        var errorResponse: ApolloResponse<*>? = null

        try {
            val response = client.query(query, extra = queryExtra)

            errorResponse = response
            // A missing player, blocks or edges level collapses to null and the -1 empty-response
            // error, while an empty edge list gives an empty success list.
            val data = response.dataAssertNoErrors.player()?.blocks()?.edges()
            if (data == null) {
                return NetflixResult.withError(-1, "Empty response from server")
            } else {
                return NetflixResult.withData(data.map {
                    // A missing handle or avatar at any level leaves that value null, and the
                    // timestamp is converted to text before parsing, so its text form must be one
                    // Timestamps.parse accepts.
                    SystemMetricsLogger(
                        ownerId,
                        it.node().playerFragment().id(),
                        SocialRelationship.BLOCKED,
                        it.node().playerFragment().handle()?.current()?.value(),
                        it.node().playerFragment().avatar()?.image()?.url()?.toString(),
                        PresenceStatus.OFFLINE,
                        null,
                        null,
                        null,
                        null,
                        timestamp = Timestamps.parse(it.timestamp().toString())
                    )
                })
            }
        } catch (e: ApolloException) {
            // Network-level failures start as -7 and other Apollo exceptions as -1.
            code = when (e) {
                is ApolloNetworkException -> {
                    -7
                }

                else -> {
                    -1
                }
            }
            message = e.localizedMessage

            // Errors reported by the server take precedence over the exception.
            val errors = errorResponse?.errors
            if (!errors.isNullOrEmpty()) {
                val firstExtension = errors[0].extensions
                // A first server error whose reason extension is INPUT_EXCEEDED_SIZE_LIMIT gives
                // -2001, any other server error gives -7, and its message replaces the
                // exception's.
                code = if (firstExtension?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                    -2001
                } else {
                    -7
                }
                message = errors[0].message
            }
            return NetflixResult.withError(code, message)
        }
    }

    companion object
}
