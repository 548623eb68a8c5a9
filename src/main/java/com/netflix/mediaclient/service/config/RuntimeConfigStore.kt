/*
 * Keeps one in-memory SDK config that is loaded lazily from a JSON string in preferences, or taken
 * from a built-in default. storeConfig writes to preferences without touching the in-memory copy.
 * Stored changes therefore appear only after applyLoadedConfig or refreshConfigOnPostInit reread
 * preferences and copy chosen fields into the cached value. Parse and serialize failures are
 * logged locally and reported as an error event.
 */
package com.netflix.mediaclient.service.config

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.GsonProvider as SystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.PostLoginNavigation
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEventTracked
import com.netflix.nfgsdk.internal.graphql.data.type.ExceptionOccurred
import com.netflix.nfgsdk.internal.graphql.data.type.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted

/**
 * Holds the runtime SDK config, loaded from preferences and merged with the defaults.
 */
class RuntimeConfigStore(@JvmField var context: Context) {

    /**
     * This is assigned on the first getConfig call and replaced by both refresh methods. Reading
     * it before any assignment throws UninitializedPropertyAccessException, so getConfig must run
     * before either refresh method.
     */
    private lateinit var cachedConfig: NgpSdkConfigQuery.NgpSdkConfig

    /**
     * Nothing is cached here, so each call reads preferences again and returns either the merged
     * stored config or defaultConfig.
     */
    private fun loadConfig(): NgpSdkConfigQuery.NgpSdkConfig {
        val configString = PreferenceUtils.getStringPref(context, CONFIG_KEY, null)
        // A missing key (null default) and an empty string both skip parsing and fall through to
        // the default.
        if (!configString.isNullOrEmpty()) {
            Log.d(LOG_TAG, "loadConfigsFromPref configString $configString")
            try {
                val loaded: NgpSdkConfigQuery.NgpSdkConfig =
                    SystemMetricsCollector.getGson().fromJson(configString, NgpSdkConfigQuery.NgpSdkConfig::class.java)
                return ConfigMerger.mergeWithDefaults(loaded, defaultConfig)
            } catch (e: Exception) {
                // A parse or merge exception is reported, then control falls through to return
                // defaultConfig instead of propagating.
                logError("loadConfigsFromPref failed $configString", e)
            }
        }

        return defaultConfig
    }

    fun getConfig(): NgpSdkConfigQuery.NgpSdkConfig {
        if (!::cachedConfig.isInitialized) {
            cachedConfig = loadConfig()
        }
        return cachedConfig
    }

    /**
     * Takes only the home experience, post-login navigation, entitlements and the two social
     * fields from preferences. Every other cached field, including androidSdkConfig, keeps its
     * in-memory value.
     */
    fun applyLoadedConfig() {
        // load the config
        val loadedConfig = loadConfig()
        // apply the config
        cachedConfig = cachedConfig.copy(
            ngpHomeExperience = loadedConfig.ngpHomeExperience,
            ngpPostLoginNavigation = loadedConfig.ngpPostLoginNavigation,
            ngpFeatureEntitlements = loadedConfig.ngpFeatureEntitlements,
            ngpSocialExperience = loadedConfig.ngpSocialExperience,
            ngpSocialFeatureFlags = loadedConfig.ngpSocialFeatureFlags,
        )
    }

    /**
     * androidSdkConfig keeps its in-memory values except oauthWebviewPackageSupported, which comes from
     * preferences. If the in-memory androidSdkConfig is null, it stays null.
     */
    fun refreshConfigOnPostInit() {
        // This takes more fields than applyLoadedConfig does: remote debug logging, player gate
        // and guest transfer are also copied. For example, if the stored androidSdkConfig is null,
        // the cached androidSdkConfig keeps its other values but oauthWebviewPackageSupported
        // becomes null.
        val loadedConfig = loadConfig()
        // restore the fetched config and only override some fields
        val fetchedConfig = cachedConfig
            .androidSdkConfig
            ?.copy(
                oauthWebviewPackageSupported = loadedConfig
                    .androidSdkConfig
                    ?.oauthWebviewPackageSupported,
            )
        Log.d(LOG_TAG, "refreshConfigOnPostInitFetchConfig oauthWebviewPackageSupported ${fetchedConfig?.oauthWebviewPackageSupported}")
        // apply the loaded config
        cachedConfig = cachedConfig.copy(
            androidSdkConfig = fetchedConfig,
            ngpHomeExperience = loadedConfig.ngpHomeExperience,
            ngpPostLoginNavigation = loadedConfig.ngpPostLoginNavigation,
            isRemoteDebugLoggerEnabled = loadedConfig.isRemoteDebugLoggerEnabled,
            ngpFeatureEntitlements = loadedConfig.ngpFeatureEntitlements,
            ngpSocialExperience = loadedConfig.ngpSocialExperience,
            ngpSocialFeatureFlags = loadedConfig.ngpSocialFeatureFlags,
            ngpPlayerGateConfig = loadedConfig.ngpPlayerGateConfig,
            guestTransferExperience = loadedConfig.guestTransferExperience,
        )
    }

    /**
     * Only persists the config. cachedConfig stays unchanged until a refresh method or a new store
     * instance reloads it.
     */
    fun storeConfig(config: NgpSdkConfigQuery.NgpSdkConfig?) {
        // A null config is ignored, leaving the previously stored string in place.
        if (config == null) return
        try {
            val configString = SystemMetricsCollector.getGson().toJson(config)
            Log.d(LOG_TAG, "storeConfigsToPref configString $configString")
            PreferenceUtils.putStringPref(context, CONFIG_KEY, configString)
        } catch (e: Exception) {
            // If serialization fails, the preference keeps its old value and the failure is only
            // reported.
            logError("storeConfigsToPref toJson failed $config", e)
        }
    }

    companion object {
        private const val LOG_TAG = "nf_config_runtime"
        private const val CONFIG_KEY = "ngpSdkConfig"

        /**
         * This is the fallback when nothing valid is stored, and it is also passed as the base to
         * mergeWithDefaults. The arguments are positional in NgpSdkConfig constructor order. Both
         * listed entitlements, SOCIAL and OAUTH_LOGIN, are disabled, and every social feature flag
         * is off.
         */
        @JvmField
        val defaultConfig = NgpSdkConfigQuery.NgpSdkConfig(
            NgpSdkConfigQuery.AndroidSdkConfig(
                false,
                false,
                false,
                emptyList(),
                null,
                NgpSdkConfigQuery.WebViewConfig(60, 10, 10),
                60,
                DeepLinkInput.COPY
            ),
            NgpSdkConfigQuery.AppQoeConfig(100, 0, 0, 0, 0, 0),
            ExceptionOccurred.OFFLINE_MENU,
            PostLoginNavigation.NONE,
            false,
            false,
            true,
            true,
            NgpSdkConfigQuery.NgpFeatureEntitlements(
                listOf(
                    NgpSdkConfigQuery.Entitlement(OsVersion.SOCIAL, false),
                    NgpSdkConfigQuery.Entitlement(OsVersion.OAUTH_LOGIN, false)
                )
            ),
            StatEventStarted.NONE,
            NgpSdkConfigQuery.NgpSocialFeatureFlags(
                NgpSdkConfigQuery.Blocking(false),
                NgpSdkConfigQuery.Friends(false),
                NgpSdkConfigQuery.Reporting(false),
                NgpSdkConfigQuery.Settings(false)
            ),
            null,
            DiscreteEventTracked.UNKNOWN__
        )

        /**
         * Logs to logcat and also emits an ErrorOccurred event of type config. The event carries
         * the CONFIG_EXCEPTION status value, the stack trace and msg, tagged with the current
         * gameplay session id and SDK type from NetflixPlatformProvider.
         */
        fun logError(msg: String, e: Exception) {
            Log.e(LOG_TAG, msg, e)

            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.config,
                    null,
                    ErrorDetails(
                        "CONFIG_EXCEPTION",
                        StatusCode.CONFIG_EXCEPTION.getValue().toString(),
                        false,
                        Log.getStackTraceString(e),
                        arrayOf(msg),
                    ),
                    NetflixPlatformProvider.gamePlaySessionId,
                    NetflixPlatformProvider.gameSdkType,
                    null,
                )
            )
        }
    }

}
