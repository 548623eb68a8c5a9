/*
 * Runs a GraphQL mutation that asks the server for an auto login token for a given action, then
 * folds the outcome into a status plus an optional token. Success needs a non-blank token. Every
 * ApolloException raised on the way is turned into a failure status instead of being thrown to the
 * caller.
 */
package com.netflix.nfgsdk.internal.autologin.request

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.autologin.ResultStatus
import com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation as SocialActionMutation
import com.netflix.nfgsdk.internal.graphql.data.type.TokenScope as SocialAction

/**
 * Apollo request set up to generate auto login token.
 *
 * @param action action passed to the mutation
 */
class AutoLoginTokenRequest(
    private val userAgent: UserAgent,
    action: SocialAction
) {

    var mutation = SocialActionMutation(action)

    suspend fun execute(): Result {
        // Declared outside the try so the catch block can still read GraphQL errors from a
        // response that arrived but then failed the error check.
        var response: ApolloResponse<SocialActionMutation.Data>? = null
        return try {
            response = userAgent.getGraphQLClient().mutate(mutation)
            // Throws an ApolloException when the response holds GraphQL errors, which sends that
            // case to the catch block below.
            val dataAssertNoErrors = response.dataAssertNoErrors
            val token = dataAssertNoErrors.createAutoLoginToken
            // A null or blank token with no errors is reported as Unknown, not as a server error.
            if (!token.isNullOrBlank()) {
                Result(ResultStatus.Ok, token)
            } else {
                Result(ResultStatus.Unknown, null)
            }
        } catch (apolloException: ApolloException) {
            Log.i("nf_CreateAutoLoginTokenRequest", "ApolloException ${apolloException.localizedMessage}")
            var status = ResultStatus.ServerInternalError
            if (apolloException is ApolloNetworkException)
                status = ResultStatus.NetworkError
            else {
                // Example: a response whose errors include one with extensions errorType
                // "UNAVAILABLE" yields ServerUnavailableError, while any other error list leaves
                // ServerInternalError.
                response?.errors?.let {
                    if (it.isNotEmpty() && it.any { error ->
                            error.extensions?.get("errorType") == "UNAVAILABLE"
                        }) {
                        status = ResultStatus.ServerUnavailableError
                    }
                }
            }
            Result(status, null)
        }
    }

    data class Result(val status: ResultStatus, val token: String?)

    companion object
}
