package com.netflix.nfgsdk.internal.config

import com.apollographql.apollo.api.Optional
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpInGameConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.LoggerInitialized as NGPInGameConfigCustomContextKeyValuePair

/**
 * Fetches the experimentation player config for a custom context (NgpInGameConfig, each entry a
 * key/value pair) and gives it as raw JSON, or null when the backend has none.
 */
class PlayerConfigFetcher(
    private val context: Map<String, String>,
    private val client: GraphQlClient,
) {
    suspend fun fetch(): String? {
        val params = context.map { (key, value) -> NGPInGameConfigCustomContextKeyValuePair(Optional.present(key), Optional.present(value)) }
        val config = client.query(NgpInGameConfigQuery(params)).data?.ngpInGameConfig?.overriddenInGameConfig
        return config?.let { GsonProvider.getGson().toJson(it) }
    }
}
