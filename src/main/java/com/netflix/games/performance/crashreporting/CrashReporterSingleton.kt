/*
 * Holds one process-wide CrashReporter that callers may assign directly; reading it before any
 * assignment lazily installs a NoOpCrashReporter under a lock.
 */
package com.netflix.games.performance.crashreporting

object CrashReporterSingleton {
    @JvmField
    var crashReporter: CrashReporter? = null

    @JvmStatic
    fun getCrashReporter(): CrashReporter {
        if (crashReporter == null) {
            synchronized(this) {
                if (crashReporter == null) {
                    crashReporter = NoOpCrashReporter()
                }
            }
        }
        return crashReporter!!
    }
}
