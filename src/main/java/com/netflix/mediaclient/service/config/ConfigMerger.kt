package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.NgpSdkConfig

/** Merges SDK configs field by field: the first config's values win, the other fills in its nulls. */
object ConfigMerger {
    fun merge(config: NgpSdkConfig, other: NgpSdkConfig): NgpSdkConfig = NgpSdkConfig(
        config.androidSdkConfig ?: other.androidSdkConfig,
        config.appQoeConfig ?: other.appQoeConfig,
        config.ngpHomeExperience ?: other.ngpHomeExperience,
        config.ngpPostLoginNavigation ?: other.ngpPostLoginNavigation,
        config.isRemoteDebugLoggerEnabled ?: other.isRemoteDebugLoggerEnabled,
        config.isPlayerAttributionEnabled ?: other.isPlayerAttributionEnabled,
        config.isLegacyGamerProfileIdSupported ?: other.isLegacyGamerProfileIdSupported,
        config.isLegacyGamerAccessTokenSupported ?: other.isLegacyGamerAccessTokenSupported,
        config.ngpFeatureEntitlements ?: other.ngpFeatureEntitlements,
        config.ngpSocialExperience ?: other.ngpSocialExperience,
        config.ngpSocialFeatureFlags ?: other.ngpSocialFeatureFlags,
        config.ngpPlayerGateConfig ?: other.ngpPlayerGateConfig,
        config.guestTransferExperience ?: other.guestTransferExperience,
    )

    /** A stored or fetched config, with the defaults where it says nothing. */
    fun mergeWithDefaults(config: NgpSdkConfig, defaults: NgpSdkConfig): NgpSdkConfig = merge(config, defaults)
}
