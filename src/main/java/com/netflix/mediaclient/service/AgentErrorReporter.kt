/*
 * Runs one agent as a suspend function that takes a CoroutineScope but does not use it. The run
 * time is stamped before agent.run(). Any Throwable from the run is caught, left as a
 * crash-reporter breadcrumb, logged, sent as an ErrorOccurred event and passed to
 * agent.onRunFailed with AGENT_RUN_FAILURE, so the caller never sees the exception.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.util.StringDecoder
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.performance.crashreporting.DefaultCrashReporter
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import kotlinx.coroutines.CoroutineScope

internal class AgentErrorReporter(private val agent: Agent2) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        Log.d(logTag, "$logPrefix${agent.agentName}")
        // Stamped before the run, so it is set even when run() throws.
        agent.lastRunTime = System.currentTimeMillis()

        try {
            agent.run()
        } catch (t: Throwable) {
            val errorMsg = "$errorPrefix${agent.agentName}"
            (agent.crashReporter as DefaultCrashReporter).leaveBreadcrumb("$errorMsg${separator}${t.message}")

            (agent.crashReporter as DefaultCrashReporter).run {
                Log.d(tag, crashLogMessage)
            }
            Log.e(logTag, t, errorMsg)

            val status = CommonStatus.AGENT_RUN_FAILURE
            // The event holds the status code's name, its numeric value as text, the stack trace
            // text and the current game-play session id.
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.drm,
                    ErrorDetails(
                        status.statusCode.name,
                        status.statusCode.value.toString(),
                        true,
                        Log.getStackTraceString(t),
                        arrayOf(errorMsg),
                    ),
                    NetflixPlatformProvider.gamePlaySessionId
                )
            )

            agent.onRunFailed(status)
        }
    }

    /**
     * Decoded once when the class loads and shared by every reporter.
     */
    companion object {
        private val logTag = StringDecoder.decode("")
        private val errorPrefix = StringDecoder.decode("")
        private val separator = StringDecoder.decode("")
        private val logPrefix = StringDecoder.decode("")
        private val crashLogMessage = StringDecoder.decode("")
    }
}
