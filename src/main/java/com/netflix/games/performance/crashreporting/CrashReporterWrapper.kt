/*
 * Forwards crash-reporting calls to a CrashReportingService, except that attachment changes go
 * through only when the delegate's current config has attachments enabled.
 */
package com.netflix.games.performance.crashreporting

import java.io.File

class CrashReporterWrapper(private val delegate: CrashReportingService) : CrashReportingApi, CrashReportingExtendedApi {
    /**
     * The config is fetched again on every call, so a later config change takes effect at once;
     * when attachments are disabled the file is silently dropped and Unit is returned.
     */
    override fun addAttachment(attachment: File): Unit =
        getCrashReporterConfig().takeIf { it.isAttachmentEnabled }
            ?.let { delegate.addAttachment(attachment) } ?: Unit

    override fun addAttribute(key: String, value: String): Unit =
        delegate.addAttribute(key, value)

    override fun forceCrash(): Unit =
        delegate.forceCrash()

    override fun getCrashReporterConfig(): CrashReporterConfig {
        return delegate.getCrashReporterConfig()
    }

    override fun getSymbolicationId(): String {
        return delegate.getSymbolicationId()
    }

    override fun leaveBreadcrumb(breadcrumb: String): Unit =
        delegate.leaveBreadcrumb(breadcrumb)

    override fun logHandledException(throwable: Throwable): Unit =
        delegate.logHandledException(throwable)

    override fun registerConfigChangeListener(listener: ConfigChangeListener) =
        delegate.registerConfigChangeListener(listener)

    /**
     * Same gate as addAttachment: with attachments disabled, existing attachments are left in
     * place rather than cleared.
     */
    override fun removeAllAttachments(): Unit =
        getCrashReporterConfig().takeIf { it.isAttachmentEnabled }
            ?.let { delegate.removeAllAttachments() } ?: Unit
}
