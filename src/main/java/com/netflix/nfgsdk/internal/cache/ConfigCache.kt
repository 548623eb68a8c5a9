package com.netflix.nfgsdk.internal.cache

import com.apollographql.apollo.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.ShowShareModalEnd

/** The SDK config request for [params], sent through [client] when fetched. */
fun fetchWithCache(client: GraphQlClient, params: ShowShareModalEnd?): CachedConfigFetch = CachedConfigFetch(client, params)

class CachedConfigFetch(private val client: GraphQlClient, private val params: ShowShareModalEnd?) {
    /**
     * The config the backend answers, which is kept for the process; when the request fails, the
     * last one kept is given instead, and with none the failure is thrown.
     */
    suspend fun fetch(): NgpSdkConfigQuery.NgpSdkConfig =
        try {
            client.query(NgpSdkConfigQuery(params)).dataAssertNoErrors.ngpSdkConfig.also { last = it }
        } catch (e: ApolloException) {
            last ?: throw e
        }

    private companion object {
        @Volatile
        var last: NgpSdkConfigQuery.NgpSdkConfig? = null
    }
}
