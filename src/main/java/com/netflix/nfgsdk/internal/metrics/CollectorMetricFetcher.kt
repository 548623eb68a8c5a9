package com.netflix.nfgsdk.internal.metrics

import com.apollographql.apollo.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsCollector

/**
 * CollectorMetricFetcher runs the [SystemMetricsCollector] query and reads a single value
 * from its first entry.
 */
class CollectorMetricFetcher(private val executor: GraphQlClient) {
    /**
     * Fetches the collector value from the server.
     *
     * @return The value of the first entry, or `null` if it is missing or the request fails.
     */
    suspend fun fetchCollectorValue(): String? {
        val query = SystemMetricsCollector()
        // Only ApolloException is turned into null. Any other exception reaches the caller.
        return try {
            // Execute the query and get the raw response
            val response = executor.query(query)

            // Use the safe call operator to access nested properties
            // This will return null if any of these properties are null
            response.data?.globalAssets?.firstOrNull()?.artwork?.url
        } catch (e: ApolloException) {
            // Apollo errors yield null
            null
        }
    }
}
