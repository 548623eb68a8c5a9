/*
 * Sends a mutation telling the server that a player row for playerId was shown, and maps the reply
 * into a NetflixResult. Transport failures become status -7 for ApolloNetworkException and -1
 * otherwise, both at the call and at the payload read. The payload's result is a typed union, and
 * its __typename decides whether the reply counts as success, a reported error or an unknown
 * response.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.PlayerRowPresentedMutation
import com.netflix.games.social.network.SystemMetrics as SocialOperationResults
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListFriendsStart
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerRowPresented

/**
 * Reports a player row having been presented to the user
 */
internal class PlayerRowPresentedReporter(
    private val client: GraphQlClient,
    private val playerId: String,
) {
    /**
     * Returns success carrying the server's id only when __typename matches
     * SocialPlayerCardPresented and onSuccess holds an id; every other reply becomes a failure.
     */
    suspend fun reportPresented(): NetflixResult<SocialOperationResult> {
        val result = try {
            client.executeMutation<PlayerRowPresentedMutation.Data>(
                PlayerRowPresentedMutation(
                    SocialPlayerRowPresented(playerId = playerId),
                ),
            )
        } catch (exception: ApolloException) {
            val status = if (exception is ApolloNetworkException) -7 else -1
            return NetflixResult.withError(status, exception.localizedMessage)
        }

        return try {
            // This read throws on GraphQL errors, which the catch below maps to -1 unless they are
            // network exceptions; a null result also gives -1.
            val data = result.dataAssertNoErrors.result
                ?: return NetflixResult.withError(
                    status = -1,
                    errorMessage = "Empty response from server",
                )
            // For example, a __typename equal to SocialListFriendsStart's type name gives failure
            // -6205, and an unmatched name gives -6203.
            when (data.__typename) {
                SocialPlayerCardPresented.type.name -> {
                    val uniqueId = data.onSuccess?.id
                        ?: return SocialOperationResults.failure(
                            -1,
                            "Null friends id response from server",
                        )
                    SocialOperationResults.success(uniqueId)
                }

                // This branch passes the server's onError message, which may be null, with status
                // -6205.
                SocialListFriendsStart.type.name -> {
                    SocialOperationResults.failure(
                        -6205,
                        data.onError?.message,
                    )
                }

                else -> SocialOperationResults.failure(
                    -6203,
                    "unknown error response from server",
                )
            }
        } catch (exception: ApolloException) {
            val status = if (exception is ApolloNetworkException) -7 else -1
            NetflixResult.withError(status, exception.localizedMessage)
        }
    }
}
