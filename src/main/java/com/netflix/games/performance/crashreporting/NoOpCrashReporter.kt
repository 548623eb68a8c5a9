/*
 * Implements CrashReporter by logging each report call instead of sending it, while still keeping
 * a live CrashReporterConfig. initialize must run first: it sets the lateinit sdkConfig and
 * reporterConfig and registers for app visibility events. After that, updatePlayerId and the
 * foreground and background callbacks replace the config with a modified copy and push it to the
 * registered ConfigChangeListener, if there is one. Subclasses can override the logging stubs but
 * not the config handling, which is final.
 */
package com.netflix.games.performance.crashreporting

import android.content.Context

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppStateTracker as AppLifecycleTracker
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.util.CryptoUtils
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.mediaclient.util.HashUtils
import com.netflix.mediaclient.util.PackageInfoUtils

import java.io.File
import java.util.UUID

/**
 * A no-op crash reporting implementation that doesn't send crash reports anywhere.
 */
open class NoOpCrashReporter(private val tag: String = "nf_NoOpCrashReporter") : CrashReporter,
    AppLifecycleTracker.AppVisibilityListener {
    /**
     * Replaced as a whole via copy rather than mutated; reading it before initialize throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var reporterConfig: CrashReporterConfig
    protected lateinit var sdkConfig: SdkConfigAgent
    /**
     * Holds a single listener; a second registerConfigChangeListener call replaces the first.
     */
    protected var listener: ConfigChangeListener? = null
    /**
     * A name-based UUID of a fixed string, so every call on every instance returns the same ID.
     */
    final override fun getSymbolicationId(): String =
        UUID.nameUUIDFromBytes("ngp-1.9.1.58313aa1".toByteArray(Charsets.UTF_8)).toString()

    override fun addAttachment(attachment: File) {
        Log.d(tag, "NoOP: addAttachment ${attachment.name}")
    }

    override fun addAttribute(key: String, value: String) {
        Log.d(tag, """NoOP: addAttribute { "$key" : "$value" }""")
    }

    final override fun updatePlayerId(playerId: String?) {
        // Both flags are re-read from sdkConfig on each call, so this also refreshes attachment
        // and scrubbing settings; with scrubbing on, a non-empty ID is stored hashed, while null
        // or "" stay unchanged.
        val shouldScrubData = sdkConfig.isDebugFlagSet
        val attachmentEnabled = sdkConfig.isCrashAttachmentEnabled
        reporterConfig = reporterConfig.copy(playerId = if (shouldScrubData) playerId.scrub() else playerId,
            isAttachmentEnabled = attachmentEnabled,
            shouldScrubData = shouldScrubData)
        Log.d(tag, "updatePlayerId=${reporterConfig.playerId}")
        listener?.onConfigChanged(reporterConfig)
    }

    override fun leaveBreadcrumb(breadcrumb: String) {
        Log.d(tag, "NoOP: leaveBreadcrumb")
    }

    override fun logHandledException(throwable: Throwable) {
        Log.d(tag, "NoOP: logHandledException")
    }

    final override fun initialize(
        context: Context, token: String,
        lifecycleTracker: AppLifecycleTracker, sdkConfigAgent: SdkConfigAgent
    ) {
        this.sdkConfig = sdkConfigAgent
        val applicationContext = context.applicationContext
        // playerId starts as null until updatePlayerId runs; the last two arguments are the same
        // sdkConfig flags that updatePlayerId later copies into isAttachmentEnabled and
        // shouldScrubData.
        reporterConfig = CrashReporterConfig(token,
            applicationContext.packageName,
            PackageInfoUtils.getVersionName(applicationContext),
            PackageInfoUtils.getVersionCode(applicationContext),
            PackageInfoUtils.getSystemInfo(),
            DeviceUtils.getSdkVersionString(),
            null,
            lifecycleTracker.isInForeground,
            sdkConfigAgent.isCrashAttachmentEnabled,
            sdkConfigAgent.isDebugFlagSet)


        // Registered only after reporterConfig is set, because the visibility callbacks copy it.
        lifecycleTracker.addAppVisibilityListener(this)
        Log.d(tag, "Init shouldScrubData=${reporterConfig.shouldScrubData}")
    }

    final override fun registerConfigChangeListener(listener: ConfigChangeListener) {
        this.listener = listener
    }

    override fun removeAllAttachments() {
        Log.d(tag, "NoOP: removeAllAttachments")
    }

    final override fun getCrashReporterConfig(context: Context): CrashReporterConfig {
        return reporterConfig
    }

    override fun onAppForeground(tracker: AppLifecycleTracker?) {
        Log.d(tag, "onForeground true")
        reporterConfig = reporterConfig.copy(isInForeground = true)
        listener?.onConfigChanged(reporterConfig)
    }

    override fun onAppBackground(tracker: AppLifecycleTracker?) {
        Log.d(tag, "onForeground false")
        reporterConfig = reporterConfig.copy(isInForeground = false)
        listener?.onConfigChanged(reporterConfig)
    }

    companion object {
        // Null and empty values are passed through unchanged; anything else is replaced by its hash
        private fun String?.scrub(): String? =
            this?.takeUnless(String::isEmpty)
                ?.let { CryptoUtils.toHex(HashUtils.digest(it)) }
                ?: this
    }
}
