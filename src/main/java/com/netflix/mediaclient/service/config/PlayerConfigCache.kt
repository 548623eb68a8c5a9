package com.netflix.mediaclient.service.config

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.CompositeMetricsCollector
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.GsonProvider as SystemMetricsCollector
import com.netflix.nfgsdk.internal.metrics.MetricsSerializer as PlayerConfigFetcher
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * Read-through cache for the experimentation player config.
 *
 * - When network fetch is enabled: fetches via the config source and caches the
 *   result together with its request context, falling back to the cache on failure.
 * - Otherwise: reads the cached config from preferences.
 *
 * Config is stored as an opaque pass-through string.
 */
internal class PlayerConfigCache(
    private val appContext: Context,
    private val configSource: GraphQlClient,
) {

    /** Returns cached config if context matches, null on cache miss or context change. */
    private fun get(profileId: String, context: Map<String, String>): String? {
        return try {
            val key = KEY_PREFIX + profileId
            // For profile "p1" this gives "ngpExperimentationPlayerConfig_p1_context", next to the
            // config key "ngpExperimentationPlayerConfig_p1".
            val contextKey = KEY_PREFIX + profileId + CONTEXT_SUFFIX

            val storedContextJson = PreferenceUtils.getStringPref(appContext, contextKey, null)
            // Without a stored context the lookup is a miss, even if a config string exists under
            // the config key.
            if (storedContextJson == null) {
                Log.d(TAG, "No cached context found for profile: $profileId")
                return null
            }

            val storedContext: Map<String, String> =
                try {
                    // Gson can return null here, for example for the JSON literal null, so that is
                    // treated as an empty map. An empty stored context then matches only an empty
                    // requested context.
                    SystemMetricsCollector.getGson().fromJson<Map<String, String>>(storedContextJson, ContextMapType().type) ?: emptyMap()
                } catch (e: Exception) {
                    Log.w(TAG, "Failed to parse stored context, treating as empty", e)
                    emptyMap()
                }

            // Map equality ignores entry order. Any added, missing or changed entry makes this a
            // miss, so config cached for one context is never served for another.
            if (storedContext != context) {
                Log.d(TAG, "Context mismatch for profile: $profileId. Stored: $storedContext, Requested: $context")
                return null
            }

            PreferenceUtils.getStringPref(appContext, key, null)
        } catch (e: Exception) {
            Log.error(TAG, "Failed to load cached config for profile: $profileId", e)
            null
        }
    }

    /** Fetches config from network, caches the result with context, falls back to cache on failure. */
    private suspend fun fetchFromNetwork(profileId: String, context: Map<String, String>): String? {
        return try {
            val rawJson = PlayerConfigFetcher(context, configSource).toJson()
            // A null result is returned as is. The cache is neither written nor read in that case.
            if (rawJson != null) {
                try {
                    val cacheKey = KEY_PREFIX + profileId
                    val contextKey = KEY_PREFIX + profileId + CONTEXT_SUFFIX
                    val contextJson = SystemMetricsCollector.getGson().toJson(context)
                    // A failed write is only logged; the freshly fetched config is still returned.
                    PreferenceUtils.putStringPref(appContext, cacheKey, rawJson)
                    PreferenceUtils.putStringPref(appContext, contextKey, contextJson)
                    Log.d(TAG, "Stored config for profile: $profileId, context: $context")
                } catch (e: Exception) {
                    Log.error(TAG, "Failed to store config for profile: $profileId", e)
                }
            }
            rawJson
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Throwable is caught, so any fetch failure other than cancellation, errors included,
            // falls back to the cached config for the same context.
            Log.error(TAG, "Failed to fetch config from network for profile: $profileId", e)
            get(profileId, context)
        }
    }

    /** Gets config from network when network fetch is enabled, otherwise from cache. */
    suspend fun getConfig(profileId: String, context: Map<String, String>): String? =
        if (CompositeMetricsCollector.set(appContext)) {
            fetchFromNetwork(profileId, context)
        } else {
            get(profileId, context)
        }

    companion object {
        private const val TAG = "nf_exp_player_config_cache"
        private const val KEY_PREFIX = "ngpExperimentationPlayerConfig_"
        private const val CONTEXT_SUFFIX = "_context"
    }
}
