/*
 * Fetches the client ids of a profile's progress slots through the user agent's GraphQL client and
 * returns them paired with the response's trace id. A response error code short-circuits into an
 * error result that carries the same trace id. Otherwise the slot list is mapped to ids in the
 * order the response gives them.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.games.NetflixResult
import com.netflix.games.ResultHolder as ResultWithRequestId
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery as FileNamesQuery
import com.netflix.nfgsdk.internal.graphql.impl.errorCode
import com.netflix.nfgsdk.internal.graphql.impl.traceId

internal class ProcFileNamesFetcher(
    private val userAgent: UserAgent,
    private val profileId: String,
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun fetch(): ResultWithRequestId<List<String>> {
        val query = FileNamesQuery()
        val client = userAgent.getGraphQLClient()
        // profileGuid scopes the query to the profile given at construction; fetch suspends until
        // the response arrives.
        val response = client.query(query, profileGuid = profileId)
        response.errorCode()?.let { code ->
            return ResultWithRequestId(NetflixResult.withError(code), response.traceId())
        }
        val data = response.dataAssertNoErrors
        return ResultWithRequestId(NetflixResult.withData(data.progressSlots.map { it.slotClientId }), response.traceId())
    }

}
