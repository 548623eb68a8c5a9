/*
 * Runs one config refresh for a given reason. It waits for valid to be ready, fetches the SDK
 * config through the cache, and optionally merges a JSON override from preferences. It then
 * stores, publishes and announces the result. Any exception along the way is logged and swallowed,
 * so callers never see a failure.
 */
package com.netflix.mediaclient.service.config

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ConfigOverrides
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.service.config.ConfigEvent as ConfigFetchReason
import com.netflix.mediaclient.util.GsonProvider as SystemMetricsCollector
import com.netflix.nfgsdk.internal.cache.fetchWithCache
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery

internal class ConfigFetcher(
    private val metric: ConfigFetchReason,
    private val valid: ConfigAgent,
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun fetch() {
        try {
            Log.debug("nf_config_agent", "Starting to fetch SDK Config source: ${metric.name}")
            // Suspends until valid reports ready, so nothing is fetched or stored before that.
            valid.awaitReady()
            var nfGamesSdkConfig =
                fetchWithCache(valid.configClient(), valid.requestParams()).fetch()

            // Override sdkConfig from preferences if overrides are enabled
            if (ConfigOverrides.isEnabled()) {
                PreferenceUtils
                    .getString(
                        valid.appContext(),
                        "override_ngpSdkConfig",
                        null,
                    )?.let { overrideConfig ->
                        try {
                            // If the stored override string fails to parse or merge, the catch
                            // keeps the fetched config unchanged and the refresh carries on.
                            nfGamesSdkConfig =
                                ConfigMerger.merge(
                                    SystemMetricsCollector.getGson().fromJson(overrideConfig, NgpSdkConfigQuery.NgpSdkConfig::class.java),
                                    nfGamesSdkConfig,
                                )
                        } catch (e: Exception) {
                            Log.error("nf_config_agent", e, "Failed to parse override nfgSdkConfig from preferences")
                        }
                    }
            }
            // The holder is updated and preferences are committed before handlers, listeners and
            // the flow hear of the change, so the holder already has the new value when they run.
            valid.configHolder().set(nfGamesSdkConfig)
            PreferenceUtils.commit(valid.appContext())
            valid.handleConfigFetched(metric)
            valid.notifyConfigChanged()

            valid.configFlow().emit(nfGamesSdkConfig)
        } catch (e: Exception) {
            RuntimeConfigStore.logError("Failed to fetch SDK Config", e)
        }
    }
}
