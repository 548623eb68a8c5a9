package com.netflix.mediaclient.service.logging

import com.netflix.cl.Logger
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The platform's logging agent: its init starts the client-logging logger (with the app platform
 * and the device contexts, and reports a termination saved by the last run), from which on the
 * events that every part logs are kept for the event sender.
 */
class LoggingAgentImpl(platformContext: PlatformClientContext, logger: ClLogger) :
    ServiceAgent(platformContext, emptyList(), logger), LoggingAgent {

    override fun getAgentName(): String = NAME

    override fun initialize() {
        LoggingBootstrap.start(context)
        onInitComplete(CommonStatus.OK)
    }

    override fun flushLogs() = Logger.INSTANCE.flush()

    override fun onProfileSwitched() = flushLogs()

    companion object {
        const val NAME = "LoggingAgent"
    }
}
