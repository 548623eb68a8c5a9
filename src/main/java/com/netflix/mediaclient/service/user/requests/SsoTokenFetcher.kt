/*
 * Fetches a profile-scoped token by sending ProfileTokenMutation with the request string and
 * profile GUID, and wraps the outcome in a NetflixResult. fetchSsoToken checks the response in a
 * fixed order: top-level GraphQL errors, then a missing result, then the success branch, then the
 * error branch, and finally a generic message. Each of these checked failures uses code -1. Thrown
 * ApolloExceptions go to errorResult instead.
 */
package com.netflix.mediaclient.service.user.requests

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.ProfileTokenMutation

class SsoTokenFetcher(
    private val profileGuid: String?,
    private val request: String,
    private val apolloClient: GraphQlClient
) {

    suspend fun fetchSsoToken(): NetflixResult<String> {
        return try {
            // A null GUID fails at once without a network call; in the else branch profileGuid is
            // smart-cast to non-null for the mutate call.
            if (profileGuid == null) {
                NetflixResult.withError(-1, "Profile GUID is null.")
            } else {
                val query = ProfileTokenMutation(request)

                val response = apolloClient
                    .mutate<ProfileTokenMutation.Data>(query, profileGuid = profileGuid)

                // Any non-null errors list fails the request even if data is also present.
                // Messages are joined with the default comma separator, so errors "a" and "b" give
                // "GraphQL errors: a, b".
                if (response.errors != null) {
                    val errorMessage = response.errors?.joinToString { it.message }
                    NetflixResult.withError(-1, "GraphQL errors: $errorMessage")
                } else if (response.data?.result() == null) {
                    NetflixResult.withError(-1, "Received nil response from server.")
                } else if (response.data!!.result()!!.success() != null) {
                    // If token() or value() is null, this branch still goes to withData and passes
                    // it null.
                    NetflixResult.withData(response.data!!.result()?.success()?.token()?.value())
                } else if (response.data!!.result()!!.error() != null) {
                    NetflixResult.withError(-1, response.data!!.result()!!.error()!!.message())
                } else {
                    NetflixResult.withError(-1, "An unknown error occurred.")
                }
            }
        } catch (e: ApolloException) {
            // Exceptions that are not ApolloException are not caught here and propagate to the
            // caller.
            errorResult(e)
        }
    }

    // Network failures are reported with code -7, everything else with -1.
    private fun errorResult(e: ApolloException): NetflixResult<String> {
        val errorType = if (e is ApolloNetworkException) {
            -7
        } else {
            -1
        }
        return NetflixResult.withError(errorType, e.localizedMessage)
    }
}
