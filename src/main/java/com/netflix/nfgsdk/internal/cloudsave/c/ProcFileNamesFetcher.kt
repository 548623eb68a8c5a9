package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.games.NetflixResult
import com.netflix.games.ResultWithRequestId
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.FileNamesQuery
import com.netflix.nfgsdk.internal.graphql.impl.ApolloResponseHelper

/**
 * Fetches the file paths stored for one profile through the GraphQL client.
 */
internal class ProcFileNamesFetcher(
    private val userAgent: UserAgent,
    private val profileId: String,
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun fetch(): ResultWithRequestId<List<String>> {
        val query = FileNamesQuery()
        val client = userAgent.graphQlClient()
        val response = client.execute(query, profileId = profileId)
        // On an error code the result holds only the error, still paired with the request id.
        // Response data is not read.
        ApolloResponseHelper.errorCode(response)?.let { code ->
            return ResultWithRequestId(NetflixResult.withError(code), ApolloResponseHelper.requestId(response))
        }
        // The cast matches the query type executed above. Each entry contributes only its path.
        val data = (response.dataAssertNoErrors() as FileNamesQuery.Data)
        return ResultWithRequestId(NetflixResult.withData(data.entries().map { it.path() }), ApolloResponseHelper.requestId(response))
    }

}
