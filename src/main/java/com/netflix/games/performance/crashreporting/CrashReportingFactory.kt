/*
 * Builds the crash-reporting API as CrashReporterWrapper over ScrubbingCrashReporter over the
 * shared singleton reporter, so every call passes the attachment gate, then the scrubbing layer.
 */
package com.netflix.games.performance.crashreporting

import com.netflix.games.cl.ClLogger
import com.netflix.nfgsdk.internal.PlatformClientContext as ContextProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent

object CrashReportingFactory {
    @JvmStatic
    fun createCrashReportingApi(logger: ClLogger, sdkConfigAgent: SdkConfigAgent, context: ContextProvider): CrashReportingApi {
        return CrashReporterWrapper(ScrubbingCrashReporter(context.context, CrashReporterSingleton.getCrashReporter(), logger))
    }
}
