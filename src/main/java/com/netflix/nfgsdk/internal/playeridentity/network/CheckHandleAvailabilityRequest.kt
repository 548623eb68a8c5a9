/*
 * Sends a GraphQL availability query for one handle and turns the reply into a Result holding an
 * AvailabilityStatus and, when the handle is unavailable, the server's alert fields. The query is
 * built once at construction from the handle. checkAvailability runs it through the UserAgent's
 * GraphQL client. Any ApolloException raised along the way is mapped to a network, unavailable or
 * internal-error status instead of being thrown.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery as AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.type.UPIHandleAvailableType as AvailableHandle
import com.netflix.nfgsdk.internal.graphql.data.type.UPIHandleUnavailableError as UnavailableHandle
import com.netflix.nfgsdk.internal.playeridentity.IdentityStatus as AvailabilityStatus

class CheckHandleAvailabilityRequest(private val userAgent: UserAgent, private val handle: String) {

    /**
     * Exposed as a mutable plain Java field, so a caller can replace the query before
     * checkAvailability runs it.
     */
    @JvmField
    var query = AuthFailureError(handle)

    data class Result(
        val status: AvailabilityStatus,
        val alert: AlertFields?
    )

    suspend fun checkAvailability(): Result {
        // Declared outside the try so the catch block can still inspect the response's GraphQL
        // errors after dataAssertNoErrors throws on them.
        var executedQuery: ApolloResponse<AuthFailureError.Data>? = null
        return try {
            val apolloClient = userAgent.getGraphQLClient()
            executedQuery = apolloClient.query(query)

            val queryData: AuthFailureError.Data = executedQuery.dataAssertNoErrors
            val handle = queryData.upiHandleAvailability
            // A null payload has a null typename and so falls through to the Unknown branch.
            when (handle?.__typename) {
                AvailableHandle.type.name -> {
                    return Result(AvailabilityStatus.Ok, null)
                }
                UnavailableHandle.type.name -> {
                    val errorFields = handle.onUPIHandleUnavailableError?.alert?.alertFields
                    return Result(AvailabilityStatus.UnavailableError, errorFields)
                }
                else -> {
                    Log.e(TAG, "Unknown typename: ${handle?.__typename}")
                    return Result(AvailabilityStatus.Unknown, null)
                }
            }
        } catch (e: ApolloException) {
            Log.e(TAG, "ApolloException ${e.localizedMessage}")
            var status = AvailabilityStatus.ServerInternalError
            if (e is ApolloNetworkException) {
                // We are assuming that the network is not available.
                status = AvailabilityStatus.NetworkError
            } else if (executedQuery?.errors?.isNotEmpty() == true) {
                for (error in executedQuery?.errors.orEmpty()) {
                    if (error.extensions?.get("errorType") == "UNAVAILABLE") {
                        status = AvailabilityStatus.ServerUnavailableError
                        break
                    }
                }
            }
            Result(status, null)
        }
    }

    companion object {
        private const val TAG = "nf_CheckHandleAvailabilityRequest"
    }
}
