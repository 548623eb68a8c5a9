/*
 * Acknowledges a batch of social player entries with one GraphQL mutation and returns the same
 * entries on success. The mutation is built once at construction, so every acknowledge call
 * resends the same ucids and timestamps. The reply's typename selects success, a failure with the
 * server's message, or an unknown-type error. Apollo exceptions become -7 for network failures and
 * -1 otherwise.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.CompositeMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageReceived
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageSent
import com.netflix.nfgsdk.internal.graphql.data.type.InitializationRestart
import com.netflix.nfgsdk.internal.graphql.data.type.UnrecoverableError
import java.time.Instant

/**
 * Wrapper class for acknowledging a list of [SocialPlayerEntry].
 */
class FriendAcknowledger(
    private val client: GraphQlClient,
    private val entries: List<SocialPlayerEntry>,
) {
    /**
     * Instant.now() runs once per entry while the list is mapped, giving ISO-8601 strings from
     * construction time, not send time. An empty entries list sends an empty list.
     */
    private val request =
        CompositeMetrics(entries.map { BridgeMessageReceived(it.ucid, Optional.Present(Instant.now().toString())) })

    suspend fun acknowledge(): NetflixResult<List<SocialPlayerEntry>> {
        // This is declared outside try so the catch block can read GraphQL errors from a response
        // that arrived but failed dataAssertNoErrors. It stays null when mutate itself throws.
        var response: ApolloResponse<CompositeMetrics.Data>? = null
        try {
            response = client.mutate(request)
            val data = response.dataAssertNoErrors.result
            return when (data.typename) {
                BridgeMessageSent.type.name -> NetflixResult.withData(entries)

                // Both failure types share one message chain: the error message, then the
                // rejection message, then a fixed fallback.
                InitializationRestart.type.name,
                UnrecoverableError.type.name,
                ->
                    NetflixResult.withError(
                        -1,
                        data.error?.message ?: data.rejection?.message
                            ?: "Failed to acknowledge friend",
                    )

                else ->
                    NetflixResult.withError(
                        -1,
                        "Unknown type: ${data.typename} returned",
                    )
            }
        } catch (e: ApolloException) {
            val errorCode =
                if (e is ApolloNetworkException) {
                    -7
                } else {
                    -1
                }
            // Prefer the first GraphQL error when the response carried one.
            var errorMessage = e.localizedMessage
            response?.errors?.let {
                if (it.isNotEmpty()) {
                    errorMessage = it[0].message
                }
            }
            return NetflixResult.withError(errorCode, errorMessage)
        }
    }
}
