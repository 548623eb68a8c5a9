/*
 * Fetches the user's outgoing friend invites with one GraphQL query and maps each returned edge to
 * a SystemMetricsLogger tagged OUTGOING_INVITE. The query to run is held in a mutable property and
 * read only when fetch is called, so a caller can swap it beforehand. Failures come back as a
 * NetflixResult error whose code and message prefer the first GraphQL error in the response over
 * the thrown exception.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialRelationship
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.FriendshipInvitationsSentQuery as OutgoingInvitesQuery

/**
 * Queries the list of outgoing invites.
 */
class InviteListFetcher(
    private val client: GraphQlClient,
    private val userId: String
) {
    var query : OutgoingInvitesQuery = OutgoingInvitesQuery()
        get() = field
        set(value) {
            field = value
        }

    suspend fun fetch(): NetflixResult<List<SystemMetricsLogger>> {
        // This sits outside the try so the catch can see a response that arrived but failed
        // dataAssertNoErrors; it stays null when client.query itself throws.
        var response: ApolloResponse<OutgoingInvitesQuery.Data>? = null
        try {
            val currentResponse = client.query(query)
            response = currentResponse
            val inviteList =
                (currentResponse.dataAssertNoErrors as OutgoingInvitesQuery.Data).profile()?.outgoingInvites()?.edges()
                    ?: return NetflixResult.withError(
                        SDK_ERROR_UNKNOWN,
                        "Empty response from server"
                    )

            val metricsLogger = mutableListOf<SystemMetricsLogger>()
            for (invite in inviteList) {
                // A null status or state becomes the text "null", because toString is called on a
                // nullable value; appData stays null instead.
                metricsLogger.add(
                    SystemMetricsLogger(
                        userId = userId,
                        inviteId = invite.node().inviteFragment().id(),
                        relationship = SocialRelationship.OUTGOING_INVITE,
                        appData = invite.node().inviteFragment().appData()?.content()
                            ?.value(),
                        status = invite.node().inviteFragment().status()
                            ?.state()
                            ?.value().toString()
                    )
                )
            }
            return NetflixResult.withData(metricsLogger)
        } catch (e: ApolloException) {
            var errorCode = if (e is ApolloNetworkException) SDK_ERROR_NETWORK else SDK_ERROR_UNKNOWN
            var errorMessage = e.localizedMessage

            // GraphQL errors in the response take precedence over the exception
            if (response != null) {
                val errors = response.errors
                if (!errors.isNullOrEmpty()) {
                    // For example, a first error with reason INPUT_EXCEEDED_SIZE_LIMIT gives -2001
                    // and that error's message; any other error, network-related or not, gives -7.
                    errorCode =
                        if (errors[0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") SDK_ERROR_EXCEEDED_SIZE_LIMIT else SDK_ERROR_NETWORK
                    errorMessage = errors[0].message
                }
            }
            return NetflixResult.withError(errorCode, errorMessage)
        }
    }

    companion object {
        private const val SDK_ERROR_NETWORK = -7

        private const val SDK_ERROR_UNKNOWN = -1

        private const val SDK_ERROR_EXCEEDED_SIZE_LIMIT = -2001
    }
}
