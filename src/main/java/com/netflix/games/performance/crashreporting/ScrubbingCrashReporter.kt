/*
 * Adapts a CrashReporter to the CrashReportingService interface, passing most calls straight
 * through but refusing attributes while the current config asks for data scrubbing. It also
 * supplies its stored Context for config lookups, throws its own exception for forceCrash and
 * copies handled exceptions to the ClLogger.
 */
package com.netflix.games.performance.crashreporting

import android.content.Context

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log

import java.io.File

class ScrubbingCrashReporter(private val context: Context,
                             private val delegate: CrashReporter,
                             private val logger: ClLogger) : CrashReportingService {

    override fun addAttachment(attachment: File) {
        delegate.addAttachment(attachment)
    }

    override fun addAttribute(key: String, value: String) {
        // Checked against the delegate's config on every call; a refused attribute is only logged
        // as a warning and is not stored anywhere.
        if (!getCrashReporterConfig().shouldScrubData) {
            delegate.addAttribute(key, value)
        } else {
            Log.w(TAG, "addAttribute() is not supported because data scrubbing is enabled.")
        }
    }

    override fun forceCrash() {
        // Never returns normally; the exception propagates from the caller's thread without
        // involving the delegate.
        throw RuntimeException("Force crash nfgsdk")
    }

    override fun getCrashReporterConfig(): CrashReporterConfig {
        return delegate.getCrashReporterConfig(context)
    }

    override fun getSymbolicationId(): String {
        return delegate.symbolicationId
    }

    override fun leaveBreadcrumb(breadcrumb: String) {
        delegate.leaveBreadcrumb(breadcrumb)
    }


    override fun logHandledException(throwable: Throwable) {
        delegate.logHandledException(throwable)
        logger.logError(throwable)
    }

    override fun registerConfigChangeListener(listener: ConfigChangeListener) {
        delegate.registerConfigChangeListener(listener)
    }

    override fun removeAllAttachments() {
        delegate.removeAllAttachments()
    }

    companion object {
        private const val TAG = "nf_CrashReportingServiceImpl"
    }
}
