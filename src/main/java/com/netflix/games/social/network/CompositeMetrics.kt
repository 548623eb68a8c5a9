/*
 * Sends one social mutation for a single player and maps the server's result union onto a
 * NetflixResult. A SocialFriendshipStatusUpdated result that carries a friend id is the only
 * success, and each other listed result type becomes a failure with its own code and the server's
 * message. Apollo exceptions become error codes instead of propagating. The class keeps only the
 * client and player id, so send can be called again and builds a fresh mutation each time.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.SocialMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SocialFriendshipStatusUpdated
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceEnd
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListBlocksEnd
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationPresented
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationSelected

class CompositeMetrics(
    private val client: GraphQlClient,
    private val playerId: String,
) {
    /**
     * Sends the social mutation for the supplied player id.
     *
     * @return The status of the operation.
     * @see SocialOperationResult
     */
    suspend fun send(): NetflixResult<SocialOperationResult> {
        // Any ApolloException thrown by mutate or by the data assertion is turned into an error
        // result in the catch below, so send does not rethrow it.
        return try {
            val mutation = SocialMutation(SocialGetPresenceEnd(playerId))
            val response = client.mutate(mutation)
            val result = response.dataAssertNoErrors.result()
            // A null result field is reported as code -1 rather than thrown.
            if (result == null) {
                NetflixResult.withError(-1, "Empty response from server")
            } else {
                // The result is a union whose typename picks which on* accessor holds data; for
                // example a SocialListBlocksEnd result yields failure -6204 with that variant's
                // message, which is null if the accessor returns null.
                when (result.typename()) {
                    SocialFriendshipStatusUpdated.type.name -> {
                        val friendId = result.onSocialFriendshipStatusUpdated()?.friendId()
                        // A status update without a friend id is still a failure, with code -1.
                        if (friendId != null) SystemMetrics.success(
                            friendId
                        ) else SystemMetrics.failure(-1, "Null friends id response from server")
                    }
                    SocialNotificationSelected.type.name -> {
                        SystemMetrics.failure(-6202, result.onSocialNotificationSelected()?.message())
                    }
                    SocialListBlocksEnd.type.name -> {
                        SystemMetrics.failure(-6204, result.onSocialListBlocksEnd()?.message())
                    }
                    SocialNotificationPresented.type.name -> {
                        SystemMetrics.failure(-6205, result.onSocialNotificationPresented()?.message())
                    }
                    else -> {
                        // Any typename not listed, including server variants added later, maps to
                        // -6201.
                        SystemMetrics.failure(-6201, "unknown error response from server")
                    }
                }
            }
        } catch (e: ApolloException) {
            // Network-level failures get -7 and every other Apollo exception gets -1, each with
            // the exception's localized message.
            NetflixResult.withError(
                if (e is ApolloNetworkException) {
                    -7
                } else {
                    -1
                },
                e.localizedMessage
            )
        }
    }
}
