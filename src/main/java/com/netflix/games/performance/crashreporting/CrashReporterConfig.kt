package com.netflix.games.performance.crashreporting

/**
 * What a crash report is tagged with, and what the reporter may send.
 */
data class CrashReporterConfig(
    val token: String,
    val packageName: String,
    val appVersion: String?,
    val appBuild: String?,
    val deviceType: String?,
    val osVersion: String?,
    val playerId: String?,
    val isInForeground: Boolean,
    val isAttachmentEnabled: Boolean,
    val shouldScrubData: Boolean
)
