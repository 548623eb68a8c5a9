/*
 * Runs one detail-page GraphQL query built from the shared RequestConfig and returns its data,
 * leaving dataOrThrow to raise when the response carries none.
 */
package com.netflix.games.discovery.e

import com.netflix.mediaclient.MetricOf
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery as GameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.impl.RequestConfig

/**
 * Fetches the game detail page data.
 */
class GamesDiscoveryFetcher(
    private val client: GraphQlClient,
    private val provider: RequestConfig
) {
    suspend fun fetch(): GameDetailPageQuery.Data {
        val request = GameDetailPageQuery(provider)
        // The client is called without a cache key, unlike HomeRequest.
        val response = client.execute(request)
        return response.dataOrThrow()
    }

    companion object : MetricOf("RequestPinotGameDetailPage")
}
