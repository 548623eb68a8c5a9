/*
 * Resolves two boolean flags for messaging onboarding. Each is read first from a preference
 * override that exists only in debuggable builds, and otherwise from the application's manifest
 * meta-data. The meta-data bundle is read once on first use and cached for the object's lifetime,
 * while overrides are re-read on every call. Auto push consent depends on easy mode: when easy
 * mode is off, consent is reported as disabled whatever its own flag says.
 */
package com.netflix.fcm

import android.content.pm.PackageManager
import android.os.Bundle
import com.netflix.games.ApplicationHolder as ContextProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.mediaclient.util.PreferenceUtils

internal object MessagingOnboardingFlags {
    private const val TAG = "nf_MessagingOnboardingFlags"
    private const val TEST_OVERRIDE_PREFERENCE_PARENT = "automation"
    private const val EASY_MODE_ENABLED_FLAG = "ngpEnableMessagingEasyMode"
    private const val AUTO_CONSENT_DISABLED_FLAG = "ngpDisableAutoPushConsent"
    private const val FIELD_NAME_EASY_MODE_ENABLED = "com.netflix.nfgsdk.ngpEnableMessagingEasyMode"
    private const val FIELD_NAME_AUTO_PUSH_CONSENT_DISABLED = "com.netflix.nfgsdk.ngpDisableAutoPushConsent"

    /**
     * Lazy, so the package manager is queried once and only when a flag is first read; an app with
     * no meta-data gets an empty Bundle, so each lookup falls back to its default of false.
     */
    private val manifestMetaData: Bundle by lazy { readManifestMetaData() }

    private fun readManifestMetaData(): Bundle = ContextProvider.getApplication()
        .packageManager
        .getApplicationInfo(ContextProvider.getApplication().packageName, PackageManager.GET_META_DATA)
        .metaData ?: Bundle()

    /**
     * Use this flag to know if the easy mode experience for the messaging onboarding is enabled or not.
     * A test override is read in debug builds; otherwise the value comes from the manifest meta-data.
     * @return true if the easy mode experience is enabled, false otherwise.
     */
    fun isEasyModeEnabled(): Boolean {
        // toBooleanStrictOrNull accepts only exactly "true" or "false"; other stored text such as
        // "TRUE" or "1" yields null, and the manifest value is used instead.
        val testOverrideValue =
            getTestOverridePreference(EASY_MODE_ENABLED_FLAG)
                ?.toBooleanStrictOrNull()
        if (testOverrideValue != null) {
            Log.warn(TAG, "Messaging easy mode test override enabled: $testOverrideValue")
            return testOverrideValue
        }
        val value = manifestMetaData.getBoolean(FIELD_NAME_EASY_MODE_ENABLED, false)
        Log.info(TAG, "Messaging easy mode enabled in manifest: $value")
        return value
    }

    fun isAutoPushConsentDisabled(): Boolean {
        // Easy mode is resolved first, including its own override, so in a debug build easy mode
        // must be enabled before the consent override below has any effect; with easy mode off
        // this returns true.
        if (!isEasyModeEnabled()) {
            Log.warn(TAG, "Messaging auto push consent disabled because easy mode is not enabled")
            return true
        }

        val testOverrideValue =
            getTestOverridePreference(AUTO_CONSENT_DISABLED_FLAG)
                ?.toBooleanStrictOrNull()
        if (testOverrideValue != null) {
            Log.warn(TAG, "Messaging test override for auto push consent disabled: $testOverrideValue")
            return testOverrideValue
        }
        val value = manifestMetaData.getBoolean(FIELD_NAME_AUTO_PUSH_CONSENT_DISABLED, false)
        Log.info(TAG, "Messaging auto push consent disabled in manifest: $value")
        return value
    }

    // Test overrides are only read in debug builds.
    private fun getTestOverridePreference(key: String): String? {
        if (!DebugUtils.isDebuggable(ContextProvider.getApplication())) return null
        // E.g. the key ngpEnableMessagingEasyMode is read from the preference
        // automation_ngpEnableMessagingEasyMode.
        val testOverrideKey = "${TEST_OVERRIDE_PREFERENCE_PARENT}_$key"
        return PreferenceUtils.getStringPref(ContextProvider.getApplication(), testOverrideKey, null)
    }
}
