package com.netflix.nfgsdk.internal.metrics

import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.SystemMetrics

/**
 * SystemMetricsFetcher runs the [SystemMetrics] query and returns its result.
 */
class SystemMetricsFetcher(private val executor: GraphQlClient) {
    /**
     * Runs the [SystemMetrics] query against the server.
     *
     * @return The current platform game of the response.
     */
    suspend fun fetch(): SystemMetrics.NgpCurrentPlatformGame? {
        val query = SystemMetrics()
        val response = executor.query(query)
        // Throws instead of returning null when the response has errors or no data, so callers
        // must catch.
        return response.dataAssertNoErrors.ngpCurrentPlatformGame
    }
}
