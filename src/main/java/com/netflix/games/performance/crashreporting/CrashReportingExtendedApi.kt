package com.netflix.games.performance.crashreporting

/**
 * What the game engine's own crash reporter needs from the SDK.
 */
interface CrashReportingExtendedApi {
    fun forceCrash()

    fun getCrashReporterConfig(): CrashReporterConfig

    fun getSymbolicationId(): String

    fun registerConfigChangeListener(listener: ConfigChangeListener)
}
