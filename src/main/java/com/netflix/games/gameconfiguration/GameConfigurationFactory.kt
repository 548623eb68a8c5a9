package com.netflix.games.gameconfiguration

import com.netflix.games.telemetry.MetricSink as SdkContext
import com.netflix.games.gameconfiguration.client.GameConfigurationClient as GameConfigurationClientImpl
import com.netflix.games.logging.LogSettings
import com.netflix.mediaclient.service.config.SdkConfigAgent

/**
 * Factory for constructing a [GameConfigurationApi] instance.
 */
object GameConfigurationFactory {

    /**
     * Creates a fully-wired [GameConfigurationApi].
     *
     * @param configAgent The [SdkConfigAgent] that supplies the configuration.
     * @param context The SDK context used for request metrics.
     * @param settings The logging settings.
     */
    @JvmStatic
    fun create(
        configAgent: SdkConfigAgent,
        context: SdkContext,
        settings: LogSettings
    ): GameConfigurationApi {
        // The service uses its default tag and builds TelemetryConfigRequestMetrics from context.
        // The same settings go to both service and client, and only the client is returned.
        val gameConfigurationService = GameConfigurationServiceImpl(configAgent, context, settings)
        return GameConfigurationClientImpl(gameConfigurationService, settings)
    }
}
