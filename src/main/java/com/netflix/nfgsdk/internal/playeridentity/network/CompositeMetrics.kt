/*
 * Runs the suggest-handle GraphQL mutation with a force flag and converts the reply into a Result
 * with a status, a suggested handle, a retry delay in milliseconds and an error description. The
 * outcome is chosen by the payload's __typename. One type yields Ok with the suggestion, two
 * others yield the pool-exhausted or throttled statuses with the server's message, and anything
 * else yields Unknown. Any Exception is caught and mapped to a status with a fixed description
 * string rather than propagated.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleMutation as SetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ApiEndMobile
import com.netflix.nfgsdk.internal.graphql.data.type.ExperimentationPlayerConfigGetEnd
import com.netflix.nfgsdk.internal.graphql.data.type.ExperimentationPlayerConfigGetError
import com.netflix.nfgsdk.internal.playeridentity.IdentityStatus as SetHandleStatus

class CompositeMetrics(
    private val userAgent: UserAgent,
    private val force: Boolean,
    private val handle: String
) {

    /**
     * retryMs defaults to 0 and is set only on the Ok path, from nextAvailableAfterMillis when
     * that value is present.
     */
    data class Result(
        val status: SetHandleStatus,
        val handle: String? = null,
        val retryMs: Int = 0,
        val errorDescription: String? = null
    )

    suspend fun setHandle(): Result {
        /**
         * Kept outside the try so the catch block can read the mutation response's errors once
         * dataAssertNoErrors has thrown on them.
         */
        var executedMutation: ApolloResponse<SetHandleMutation.Data>? = null
        return try {
            val mutation = SetHandleMutation(force)
            val apolloClient = userAgent.getGraphQLClient()
            executedMutation = apolloClient.mutate(mutation)

            val setHandle = executedMutation.dataAssertNoErrors.ngpPlayer_suggestHandle
            when (setHandle?.__typename) {
                ExperimentationPlayerConfigGetError.type.name -> {
                    return Result(
                        SetHandleStatus.Ok,
                        setHandle.suggestedHandle?.handle,
                        setHandle.suggestedHandle?.nextAvailableAfterMillis ?: 0,
                        null
                    )
                }
                ApiEndMobile.type.name -> {
                    return Result(
                        SetHandleStatus.NoMoreSuggestHandlesError,
                        null,
                        0,
                        setHandle.poolExhaustedError?.value
                    )
                }
                ExperimentationPlayerConfigGetEnd.type.name -> {
                    return Result(
                        SetHandleStatus.ThrottledError,
                        null,
                        0,
                        setHandle.throttledError?.value
                    )
                }
                else -> {
                    Log.e(TAG, "Unknown typename: ${setHandle?.__typename}")
                    return Result(SetHandleStatus.Unknown, null, 0, null)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception ${e.localizedMessage}")

            var status = SetHandleStatus.ServerInternalError
            var errorDescription = "ServerInternalError"
            if (e is ApolloNetworkException) {
                // We are assuming that the network is not available.
                status = SetHandleStatus.NetworkError
                errorDescription = "NetworkError"
            } else if (executedMutation?.errors?.isNotEmpty() == true)
                for (error in executedMutation?.errors.orEmpty()) {
                    if (error.extensions?.get("errorType") == "UNAVAILABLE") {
                        status = SetHandleStatus.NoMoreSuggestHandlesError
                        errorDescription = "NoMoreSuggestHandlesError"
                        break
                    }
                }
            Result(status, null, 0, errorDescription)
        }
    }

    companion object {
        private const val TAG = "nf_identity_SetHandleRequest"
    }
}
