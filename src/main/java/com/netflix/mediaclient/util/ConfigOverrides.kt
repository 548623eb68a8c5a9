package com.netflix.mediaclient.util

/**
 * Whether the automation's override of the SDK config (the preference override_ngpSdkConfig that
 * the test params write) is merged over the fetched config: on a debug build only, as the other
 * debug overrides are.
 */
object ConfigOverrides {
    @JvmStatic
    fun isEnabled(): Boolean = DebugUtils.isDebugBuild()
}
