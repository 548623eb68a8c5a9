/*
 * Sends a mutation that sets the player's handle and reduces the reply to a Result. The Result
 * holds an IdentityStatus plus either the new handle or a rejection's alert fields. The mutation
 * is built once from the constructor's handle, and execute runs it through the UserAgent's GraphQL
 * client. The reply's __typename picks success, one of three error statuses or Unknown, and every
 * ApolloException goes to handleError for a network, unavailable or internal-server status.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.type.UPIHandleModerationError as HandleModerationError
import com.netflix.nfgsdk.internal.graphql.data.type.UPIHandleUnavailableError as HandleUnavailableError
import com.netflix.nfgsdk.internal.graphql.data.type.insertEntry as HandleValidationError
import com.netflix.nfgsdk.internal.graphql.data.type.UPISetHandleSuccess as SetHandleSuccess
import com.netflix.nfgsdk.internal.playeridentity.IdentityStatus

class SetHandleRequest(
    private val userAgent: UserAgent,
    @JvmField var handle: String,
) {
    /**
     * Built from the constructor's handle. Reassigning handle afterwards leaves this mutation
     * unchanged; only replacing request changes what is sent.
     */
    @JvmField
    var request: NoConnectionError =
        NoConnectionError(handle)

    suspend fun execute(): Result {
        val response: ApolloResponse<NoConnectionError.Data>
        try {
            response = userAgent.getGraphQLClient().mutate(request)
        } catch (e: ApolloException) {
            return handleError(e, null)
        }

        return try {
            // Each branch reads dataAssertNoErrors again, and it throws an ApolloException on
            // GraphQL errors or missing data. The catch passes the response on so handleError can
            // inspect its errors.
            when (val result = response.dataAssertNoErrors.upiSetHandle?.__typename) {
                SetHandleSuccess.type.name -> Result(
                    status = IdentityStatus.Ok,
                    handle = response.dataAssertNoErrors.upiSetHandle?.onUPISetHandleSuccess?.handle
                )
                HandleModerationError.type.name -> Result(
                    status = IdentityStatus.ModerationError,
                    alert = response.dataAssertNoErrors.upiSetHandle?.onUPIHandleModerationError?.alert?.alertFields
                )
                HandleUnavailableError.type.name -> Result(
                    status = IdentityStatus.UnavailableError,
                    alert = response.dataAssertNoErrors.upiSetHandle?.onUPIHandleUnavailableError?.alert?.alertFields
                )
                // Every error branch leaves handle null and fills alert, which is itself null if
                // the matching fragment or alert is absent.
                HandleValidationError.type.name -> Result(
                    status = IdentityStatus.ValidationError,
                    alert = response.dataAssertNoErrors.upiSetHandle?.onUPIHandleValidationError?.alert?.alertFields
                )
                else -> Result(
                    status = IdentityStatus.Unknown
                ).also { Log.e(TAG, "Unknown typename: $result") }
            }
        } catch (e: ApolloException) {
            handleError(e, response)
        }
    }

    private fun handleError(
        e: ApolloException,
        response: ApolloResponse<*>?,
    ): Result {
        Log.e(
            TAG, "ApolloException ${e.localizedMessage}"
        )
        // An ApolloNetworkException maps to NetworkError whatever the response holds. Otherwise
        // the status starts as ServerInternalError.
        val status = when (e) {
            is ApolloNetworkException -> {
                IdentityStatus.NetworkError
            }
            else -> {
                var errStatus = IdentityStatus.ServerInternalError
                response?.errors?.let { errors ->
                    if (errors.isNotEmpty()) {
                        // Every error is checked, so the status becomes ServerUnavailableError if
                        // any error has errorType UNAVAILABLE. A null response or empty list keeps
                        // ServerInternalError.
                        errors.forEach {
                            if (it.extensions?.get("errorType") == "UNAVAILABLE") {
                                errStatus = IdentityStatus.ServerUnavailableError
                                return@forEach
                            }
                        }
                    }
                }
                errStatus
            }
        }
        return Result(
            status = status
        )
    }

    data class Result(
        val status: IdentityStatus,
        val handle: NoConnectionError.Handle? = null,
        val alert: AlertFields? = null,
    )

    companion object {
        private const val TAG = "nf_SetHandleRequest"
    }
}
