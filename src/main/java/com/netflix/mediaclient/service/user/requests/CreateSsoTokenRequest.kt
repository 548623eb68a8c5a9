/*
 * Requests an SSO token with a GraphQL mutation and returns a Result that pairs the token with a
 * status, instead of throwing. fetchToken suspends on the client and sends every caught Exception
 * to fail. That includes errors raised by dataAssertNoErrors when the response carries GraphQL
 * errors or no data. fail logs the exception, records an ErrorOccurred analytics event and returns
 * a null token.
 */
package com.netflix.mediaclient.service.user.requests

import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.CreateSsoTokenMutation

class CreateSsoTokenRequest(private val apolloClient: GraphQlClient) {

    suspend fun fetchToken(): Result {
        return try {
            val response = apolloClient.mutate(CreateSsoTokenMutation())
            val data = response.dataAssertNoErrors
            // Status is OK whenever the mutation and the data assertion return without throwing.
            Result(data.createSSOToken, CommonStatus.OK)
        } catch (e: Exception) {
            fail(e)
        }
    }

    private fun fail(e: Exception): Result {
        Log.e(TAG, e.localizedMessage ?: "", e)

        // Only ApolloNetworkException maps to NETWORK_ERROR; all other exceptions become
        // INTERNAL_ERROR.
        val error = if (e is ApolloNetworkException) {
            NetflixStatus(StatusCode.NETWORK_ERROR)
        } else {
            CommonStatus.INTERNAL_ERROR
        }

        val category = ErrorType.identity
        // The logged Error carries the status code's name and its numeric value as a string; the
        // false and null arguments are the same for every failure.
        val networkError = Error(
            error.getStatusCode().name,
            error.getStatusCode().getValue().toString(),
            false,
            null
        )
        Logger.INSTANCE.logEvent(ErrorOccurred(category, networkError))

        return Result(null, error)
    }

    data class Result(val token: String?, val status: Status)

    companion object {
        private const val TAG = "nf_sso_CreateSSOTokenRequest"
    }
}
