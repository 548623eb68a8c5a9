/*
 * Receives the new crash reporter config; it is registered through CrashReportingExtendedApi.
 */
package com.netflix.games.performance.crashreporting

fun interface ConfigChangeListener {
    fun onConfigChanged(config: CrashReporterConfig)
}
