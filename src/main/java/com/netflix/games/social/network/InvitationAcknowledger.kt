/*
 * Acknowledges a batch of social player entries through the invitation acknowledgement mutation
 * and returns the same entries on success. The request is built once at construction, so repeated
 * acknowledge calls resend the same ucids and timestamps. The reply's __typename picks success, a
 * failure using a developer message, or an unknown-type error. Apollo exceptions map to -7 for
 * network failures and -1 otherwise, and the message comes from the first GraphQL error when one
 * exists.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation as AcknowledgeInvitationsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageReceived
import com.netflix.nfgsdk.internal.graphql.data.type.BridgeMessageSent
import com.netflix.nfgsdk.internal.graphql.data.type.InitializationRestart
import com.netflix.nfgsdk.internal.graphql.data.type.UnrecoverableError
import java.time.Instant

/**
 * Wrapper class for acknowledging a list of [SocialPlayerEntry].
 */
class InvitationAcknowledger(
    private val client: GraphQlClient,
    private val entries: List<SocialPlayerEntry>,
) {
    /**
     * Each entry's timestamp comes from its own Instant.now() call during mapping, so the values
     * reflect construction time rather than when acknowledge runs.
     */
    private val request =
        AcknowledgeInvitationsMutation(
            entries.map { BridgeMessageReceived(it.ucid, Optional.Present(Instant.now().toString())) })

    suspend fun acknowledge(): NetflixResult<List<SocialPlayerEntry>> {
        // A nullable var outside try lets the catch block see errors from a response that arrived.
        // It is still null if mutate throws before returning.
        var response: ApolloResponse<AcknowledgeInvitationsMutation.Data>? = null
        try {
            response = client.mutate(request)
            val data = response.dataAssertNoErrors.ngpSocial_acknowledgeInvitation
            return when (data.__typename) {
                BridgeMessageSent.type.name -> NetflixResult.withData(entries)

                // Both failure types look at the notification-error fragment first, then the
                // generic error-outcome fragment, then a fixed text, so a missing fragment never
                // yields a null message.
                InitializationRestart.type.name,
                UnrecoverableError.type.name,
                ->
                    NetflixResult.withError(
                        -1,
                        data.onNGPSocial_AcknowledgeNotificationError?.developerMessage ?: data.onNGPSocial_ErrorOutcome?.developerMessage
                            ?: "Failed to acknowledge invitation",
                    )

                else ->
                    NetflixResult.withError(
                        -1,
                        "Unknown type: ${data.__typename} returned",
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
            // An empty errors list keeps the exception's localized message.
            response?.errors?.let {
                if (it.isNotEmpty()) {
                    errorMessage = it[0].message
                }
            }
            return NetflixResult.withError(errorCode, errorMessage)
        }
    }
}
