/*
 * Fetches a configuration string from SdkConfigAgent for a caller-supplied custom context,
 * checking readiness and context size first and wrapping every outcome in a NetflixResult. Each
 * call logs a start metric under a fresh request id, then one closing metric with the elapsed
 * time: logConfigGetError for rejections before the fetch, logConfigGetEnd once the fetch has run.
 */
package com.netflix.games.gameconfiguration

import com.netflix.games.NetflixResult
import com.netflix.games.telemetry.MetricSink as SdkContext
import com.netflix.games.gameconfiguration.impl.GameConfigurationService
import com.netflix.games.gameconfiguration.metrics.GameMetrics as ConfigRequestMetrics
import com.netflix.games.gameconfiguration.metrics.ExperimentationMetrics as TelemetryConfigRequestMetrics
import com.netflix.games.internal.Clock as SdkTime
import com.netflix.games.logging.LogSettings
import com.netflix.games.logging.LoggingComponent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent

import java.util.UUID

import kotlin.text.Charsets

/**
 * Implementation of [GameConfigurationService] using [SdkConfigAgent].
 */
internal class GameConfigurationServiceImpl(
    private val configAgent: SdkConfigAgent,
    private val context: SdkContext,
    override val settings: LogSettings,
    override val tag: String = TAG,
    private val metrics: ConfigRequestMetrics = TelemetryConfigRequestMetrics(context),
) : GameConfigurationService, LoggingComponent {

    override suspend fun getConfiguration(customContext: Map<String, String>): NetflixResult<String> {
        val startTime = SdkTime.now()
        // A random UUID ties this call's start metric to its closing error or end metric.
        val requestId = UUID.randomUUID().toString()
        metrics.logConfigGet(requestId)

        val platformProperty = NetflixPlatformProvider.netflixPlatformProperty
        // If the platform property is missing or not ready, or the agent is uninitialized, the
        // call returns error -2 and the agent is never asked.
        if (platformProperty == null || !platformProperty.isReady() || !configAgent.isInitialized()) {
            val result: NetflixResult<String> = NetflixResult.withError(-2, "Platform is not initialized")
            metrics.logConfigGetError(result, SdkTime.now() - startTime, requestId)
            return result
        }

        // Enforce the custom context size limits before calling the agent.
        val preRequestError: NetflixResult<String>? = run {
            // Limits are inclusive, so 100 pairs pass and 101 fail. An empty map passes every
            // check. The block yields the first violation it finds, or null.
            if (customContext.size > 100) {
                Log.w(TAG, "Custom context exceeds maximum pairs: ${customContext.size} > 100")
                return@run NetflixResult.withError(-10, "Custom context exceeds maximum of 100 key-value pairs")
            }

            for ((key, value) in customContext) {
                // Sizes are counted in UTF-8 bytes, not characters: a key of 400 three-byte
                // characters is 1200 bytes and is rejected. The key is checked before its value,
                // and the loop stops at the first offender in the map's iteration order.
                val keyBytes = key.toByteArray(Charsets.UTF_8)
                if (keyBytes.size > 1024) {
                    Log.w(TAG, "Custom context key exceeds size limit: ${keyBytes.size} > 1024")
                    return@run NetflixResult.withError(-10, "Custom context key '$key' exceeds maximum size of 1024 bytes")
                }

                val valueBytes = value.toByteArray(Charsets.UTF_8)
                if (valueBytes.size > 1024) {
                    Log.w(TAG, "Custom context value exceeds size limit: ${valueBytes.size} > 1024")
                    return@run NetflixResult.withError(-10, "Custom context value for key '$key' exceeds maximum size of 1024 bytes")
                }
            }

            null
        }
        if (preRequestError != null) {
            metrics.logConfigGetError(preRequestError, SdkTime.now() - startTime, requestId)
            return preRequestError
        }
        val result = try {
            val config = configAgent.fetch(customContext)
            Log.d(TAG, "result: $config")
            // A null from fetch becomes error -8, not empty data.
            if (config != null) NetflixResult.withData(config)
            else NetflixResult.withError(-8, "Configuration not available")
        } catch (exception: Exception) {
            super<LoggingComponent>.logError("Failed ${exception.message}")
            // IllegalStateException gives -2, the same code as the readiness check; any other
            // exception gives -1. Both carry the exception's message.
            val err = if (exception is IllegalStateException) -2 else -1
            NetflixResult.withError(err, exception.message)
        }
        // Successes and failures from the fetch both close with the end metric, not the error
        // metric.
        metrics.logConfigGetEnd(result, SdkTime.now() - startTime, requestId)
        return result
    }

    companion object {
        private const val TAG = "nf_GameConfigurationServiceImpl"
    }
}
