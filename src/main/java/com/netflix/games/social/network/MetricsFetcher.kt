/*
 * Runs the social list query held in the public query field and returns the items of its result
 * page. Callers may replace the query before calling fetch. A missing result, page or item list
 * gives error -1. Apollo exceptions are mapped to error codes, and server-reported errors override
 * the exception's own code and message.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.SocialListQuery

internal class MetricsFetcher (private val client: GraphQlClient) {
    @JvmField
    var query: SocialListQuery = SocialListQuery()

    suspend fun fetch(): NetflixResult<List<SocialListQuery.Item>> {
        // Declared outside the try so the catch can read errors from a response that arrived but
        // failed the no-errors check; it stays null when execute itself throws.
        var response: ApolloResponse<SocialListQuery.Data>? = null
        try {
            response = client.execute(query)
            val data = response.dataAssertNoErrors as SocialListQuery.Data
            val result = data.result()?.page()?.items()
            return if (result == null) {
                NetflixResult.withError(
                    -1,
                    "Empty response from server"
                )
            } else {
                NetflixResult.withData(result)
            }
        } catch (exception: ApolloException) {
            var errorCode = if (exception is ApolloNetworkException) -7 else -1
            var errorMessage = exception.localizedMessage

            // Server-reported errors take precedence; a size-limit rejection has its own code
            response?.errors?.let { errors ->
                if (errors.isNotEmpty()) {
                    val errorExtension = errors[0].extensions
                    // For example, a first error with reason INPUT_EXCEEDED_SIZE_LIMIT gives
                    // -2001, and any other first error gives -7, even when the exception was not a
                    // network one.
                    errorCode = if (errorExtension?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") -2001 else -7
                    errorMessage = errors[0].message
                }
            }

            return NetflixResult.withError(
                errorCode,
                errorMessage
            )
        }
    }
    companion object
}
