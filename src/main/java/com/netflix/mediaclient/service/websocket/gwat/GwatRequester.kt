/*
 * Requests a gaming web socket access token through a GraphQL mutation and turns the outcome into
 * a GwatResult. fetchGwat sends the mutation with the stored input, then hands the response data
 * to mapResponse. mapResponse uses the response's __typename to pick the success fragment or the
 * failure fragment. Apollo exceptions become Failure results instead of being thrown to the
 * caller.
 */
package com.netflix.mediaclient.service.websocket.gwat

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.WebsocketAccessTokenMutation as Request
import com.netflix.nfgsdk.internal.graphql.data.type.Device
import com.netflix.nfgsdk.internal.graphql.data.type.DeviceLocale
import com.netflix.nfgsdk.internal.graphql.data.type.Esn

/**
 * Handles Gwat (Gaming Web Socket Access Token) retrieval.
 */
internal class GwatRequester(
    private val client: GraphQlClient,
    private val input: String
) {

    /**
     * Returns a [GwatResult] object with an error code indicating success or failure. If the operation
     * was a [GwatResult.Success], the gwat will be present in the return object.
     */
    suspend fun fetchGwat(): GwatResult {
        // Only ApolloException is caught; any other exception thrown here reaches the caller.
        return try {
            val response = client
                .mutate(Request(input))

            mapResponse(response.data)
        } catch (e: ApolloException) {
            // Network exceptions map to NETWORK_ERROR; every other ApolloException maps to
            // INTERNAL_ERROR.
            val code = if (e is ApolloNetworkException) {
                StatusCode.NETWORK_ERROR
            } else {
                StatusCode.INTERNAL_ERROR
            }
            // A null exception message shows as the text null in the failure message.
            GwatResult.Failure(code, "gwat exception ${e.message}")
        }
    }

    /**
     * Maps the given [Request.Data] to a corresponding [GwatResult.Success] if no errors presented
     * in the response. Otherwise returns a [GwatResult.Failure] with an error code that best describes
     * the error.
     */
    private fun mapResponse(data: Request.Data?): GwatResult {
        // Null data or a null token field yields UNKNOWN rather than an exception.
        val response = data?.ngpCreateGamingWebSocketAccessToken
            ?: return GwatResult.Failure(StatusCode.UNKNOWN, "network response null")

        // A typename that matches a branch but whose fragment is null still gives an
        // INTERNAL_ERROR failure.
        when (response.__typename) {
            DeviceLocale.type.name -> {
                return response.onNGPCreateGamingWebSocketAccessTokenSuccess?.let {
                    GwatResult.Success(
                        it.gamingWebSocketAccessToken,
                        it.nonceB64
                    )
                } ?: GwatResult.Failure(
                    StatusCode.INTERNAL_ERROR,
                    "response onNGPCreateGamingWebSocketAccessTokenSuccess null"
                )
            }
            Device.type.name -> {
                return response.onNGPCreateGamingWebSocketAccessTokenFailure?.let {
                    // Each known reason gets its own status code and message; any other reason
                    // becomes UNKNOWN with the reason included in the message.
                    val status = when (it.reason) {
                        Esn.PASSPORT_INVALID ->
                            StatusCode.WEBSOCKET_GWAT_INVALID_PASSPORT to
                                "gwat request with invalid credentials"
                        Esn.FAILED_TO_CREATE_GAMING_WEBSOCKET_ACCESS_TOKEN ->
                            StatusCode.WEBSOCKET_GWAT_FAILED_TO_CREATE to
                                "gwat creation failure"
                        Esn.UNEXPECTED_INTERNAL_FAILURE ->
                            StatusCode.INTERNAL_ERROR to "gwat failure at server"
                        else ->
                            StatusCode.UNKNOWN to "gwat failure unknown error code ${it.reason}"
                    }

                    GwatResult.Failure(status.first, status.second)
                } ?: GwatResult.Failure(
                    StatusCode.INTERNAL_ERROR,
                    "response onNGPCreateGamingWebSocketAccessTokenFailure null"
                )
            }
            else -> {
                // A typename that matches neither branch is reported as UNKNOWN.
                return GwatResult.Failure(StatusCode.UNKNOWN, "GraphQl response unknown type")
            }
        }
    }
}
