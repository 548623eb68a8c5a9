/*
 * Asks the server for a user's friend IDs through one GraphQL mutation and turns the reply into a
 * NetflixResult. fetch wraps userId in a SimpleOperation, executes FriendsIdsMutation via the
 * GraphQlClient and branches on the payload's __typename. A missing payload gives -1, and a thrown
 * ApolloException is caught and mapped to an error code.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.FriendsIdsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.Event
import com.netflix.nfgsdk.internal.graphql.data.type.GameSdkVersion
import com.netflix.nfgsdk.internal.graphql.data.type.SimpleOperation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_RemoveFriendError as TimeInMs

class FriendsFetcher(private val client: GraphQlClient, private val userId: String) {
    suspend fun fetch(): NetflixResult<SocialOperationResult> {
        return try {
            val input = SimpleOperation(userId)
            val mutation = FriendsIdsMutation(input)
            val response = client.execute(mutation)
            // dataAssertNoErrors throws an ApolloException when the response carries GraphQL
            // errors, so that case is handled by the catch block rather than by the null-payload
            // branch.
            val payload: FriendsIdsMutation.FriendInfo? = response.dataAssertNoErrors.payload
            payload?.let {
                // The payload's GraphQL typename selects the success or error result
                when (it.__typename) {
                    Event.type.name -> {
                        val friendIds = payload.friends?.ids
                        // Even with the success typename, a null friends block or null ids list
                        // still produces an error with code -1 instead of a success.
                        friendIds?.let {
                            SystemMetrics.success(friendIds)
                        } ?: SystemMetrics.error(-1, "Null friends id response from server")
                    }
                    GameSdkVersion.type.name -> SystemMetrics.error(-6103, payload.info?.text)
                    TimeInMs.type.name -> SystemMetrics.error(-6109, payload.details?.value)
                    else -> SystemMetrics.error(-6109, "unknown error response from server")
                }
            } ?: NetflixResult.withError(-1, "Empty response from server")
        } catch (e: ApolloException) {
            val error = when (e) {
                is ApolloNetworkException -> -7
                else -> -1
            }
            NetflixResult.withError(error, e.localizedMessage)
        }
    }
}
