/*
 * Sends one GraphQL mutation that acknowledges a moderation enforcement for a profile. It turns
 * the outcome into a NetflixResult instead of throwing. A success branch yields the acknowledged
 * id, and any other answer yields SERVER_ERROR with the server's message. An exception is logged
 * and mapped to a network or internal error code.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerAcknowledgeEnforcementMutation

/**
 * Tells the backend that the profile's player has seen a moderation warning (an enforcement):
 * the result holds the acknowledged enforcement's id, or the server's error message.
 */
class AcknowledgeModerationWarningRequest(
    private val profileGuid: String?,
    private val enforcementId: String,
    private val client: GraphQlClient,
) {
    suspend fun execute(): NetflixResult<String> = try {
        // dataAssertNoErrors throws when the response carries GraphQL errors or no data, so that
        // case ends in the catch below rather than in the null check.
        val answer = client.mutate(
            NgpPlayerAcknowledgeEnforcementMutation(enforcementId),
            profileGuid = profileGuid,
            requestUserTokens = true,
        ).dataAssertNoErrors.ngpPlayer_acknowledgeEnforcement
        // The answer is a union, and only its success branch carries the id. A null at any step,
        // including a success with no enforcement, is treated as failure.
        val acknowledged = answer.onNGPPlayer_AcknowledgeEnforcementSuccess?.acknowledgedEnforcement?.enforcementId
        if (acknowledged != null) {
            NetflixResult.withData(acknowledged)
        } else {
            // The message is null when the answer is not the error branch, so the result may carry
            // only the code.
            NetflixResult.withError(StatusCode.SERVER_ERROR.getValue(), answer.onNGPPlayer_AcknowledgeEnforcementError?.message)
        }
    } catch (e: Exception) {
        Log.e(TAG, e, "acknowledge enforcement $enforcementId failed")
        // Only ApolloNetworkException counts as a network error. Anything else, including the
        // GraphQL errors from dataAssertNoErrors, is reported as INTERNAL_ERROR.
        val code = if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.INTERNAL_ERROR
        NetflixResult.withError(code.getValue(), e.message)
    }

    companion object {
        private const val TAG = "nf_ackModerationWarning"
    }
}
