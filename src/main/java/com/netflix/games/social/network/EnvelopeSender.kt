/*
 * Sends the payload string to the server in one GraphQL mutation and turns the reply into a
 * NetflixResult. Sending and reading the reply sit in separate try blocks, and each one maps an
 * ApolloException to -7 for network failures and -1 otherwise. The reply is dispatched on its
 * GraphQL typename, and only AppHeartbeat can yield success; every other type maps to a failure
 * code.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.SendLoggingEnvelopeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AppHeartbeat
import com.netflix.nfgsdk.internal.graphql.data.type.CompactConsolidatedLoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.type.Operation

/**
 * These file-private codes don't clash with the same names declared in the other two files.
 */
private const val SDK_ERROR_NETWORK = -7

private const val SDK_ERROR_UNKNOWN = -1

private const val SDK_ERROR_LOGGING_ENVELOPE_REJECTED = -6101

private const val SDK_ERROR_LOGGING_ENVELOPE_SEND = -6107

/**
 * Sends the payload wrapped in a LoggingEnvelope through a GraphQL mutation.
 */
class EnvelopeSender(private val client: GraphQlClient, private val payload: String){
    suspend fun send(): NetflixResult<SocialOperationResult> {
        val sendResponse = try {
            val sendLoggingEnvelopeMutation = SendLoggingEnvelopeMutation(LoggingEnvelope(payload))
            client.mutate(sendLoggingEnvelopeMutation)
        } catch (e: ApolloException) {
            return NetflixResult.withError(
                if (e is ApolloNetworkException) SDK_ERROR_NETWORK else SDK_ERROR_UNKNOWN,
                e.localizedMessage
            )
        }
        return try {
            // dataAssertNoErrors throws an ApolloException when the reply has GraphQL errors or no
            // data, and the catch below handles it; a null result returns -1 instead.
            val sendLoggingEnvelopeMetrics = (sendResponse.dataAssertNoErrors as SendLoggingEnvelopeMutation.Data).result()?: return NetflixResult.withError(
                SDK_ERROR_UNKNOWN, "Empty response from server")
            when (sendLoggingEnvelopeMetrics.typename()) {
                AppHeartbeat.type.name -> {
                    // Success needs a non-null heartbeat id, which is passed to
                    // SystemMetrics.success; a missing fragment or id gives -1.
                    return sendLoggingEnvelopeMetrics.onAppHeartbeat()?.id()?.let{friendsId -> SystemMetrics.success(friendsId)}
                        ?: SystemMetrics.failure(SDK_ERROR_UNKNOWN, "Null friends id response from server")
                }
                // A rejected envelope gives -6101 with the server's message, or a null message
                // when the fragment is absent.
                CompactConsolidatedLoggingEnvelope.type.name -> {
                    return SystemMetrics.failure(
                        SDK_ERROR_LOGGING_ENVELOPE_REJECTED,
                        sendLoggingEnvelopeMetrics.onCompactConsolidatedLoggingEnvelope()?.message()
                    )
                }
                Operation.type.name -> {
                    return SystemMetrics.failure(
                        SDK_ERROR_LOGGING_ENVELOPE_SEND,
                        sendLoggingEnvelopeMetrics.onOperation()?.let {
                            it.message()
                        }
                    )
                }
                else -> {
                    // A typename outside the three handled ones gets the same -6107 code as
                    // Operation but carries a fixed message.
                    return SystemMetrics.failure(
                        SDK_ERROR_LOGGING_ENVELOPE_SEND,
                        "unknown error response from server"
                    )
                }
            }
        } catch (e: ApolloException) {
            NetflixResult.withError(
                if (e is ApolloNetworkException) SDK_ERROR_NETWORK else SDK_ERROR_UNKNOWN,
                e.localizedMessage
            )
        }
    }
}
