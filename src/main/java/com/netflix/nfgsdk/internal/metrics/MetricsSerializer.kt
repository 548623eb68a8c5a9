/*
 * Sends the attribute map as key/value entries in a config query and returns the overridden config
 * as a JSON string.
 */
package com.netflix.nfgsdk.internal.metrics

import com.apollographql.apollo.api.Optional
import com.netflix.mediaclient.util.GsonProvider as JsonUtil
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpInGameConfigQuery as KeyValueQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LoggerInitialized

class MetricsSerializer(
    private val attributes: Map<String, String>,
    private val executor: GraphQlClient
) {
    private fun toEntries(): List<LoggerInitialized> {
        // Makes one entry per map pair, with both fields always Present, so an empty map sends an
        // empty list.
        return attributes.map { (key, value) ->
            LoggerInitialized(
                key = Optional.Present(key),
                value = Optional.Present(value)
            )
        }
    }

    suspend fun toJson(): String? {
        val data = executor.query(KeyValueQuery(toEntries())).dataAssertNoErrors.ngpInGameConfig

        // Strings are returned unchanged, and any other value is serialized with Gson.
        return when(val result = data.overriddenInGameConfig) {
            null -> null
            is String -> result
            else -> JsonUtil.getGson().toJson(result)
        }
    }
}
