package com.netflix.mediaclient.service.logging

import com.netflix.cl.Logger
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.ClientConfig
import com.netflix.mediaclient.util.data.FileRepository
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * The platform's logging agent: its init starts the client-logging logger (with the app platform
 * and the device contexts, and reports a termination saved by the last run) and gives it its event
 * sender, [NetflixEventLogger], which uploads the batches of events over the network agent, keeps
 * each batch on disk until its upload succeeds and sends again what an earlier run kept.
 */
class LoggingAgentImpl(platformContext: PlatformClientContext, logger: ClLogger) :
    ServiceAgent(platformContext, emptyList(), logger), LoggingAgent {

    /** Uploads that failed in a row: the retry of a batch waits one more minute for each. */
    @JvmField
    val retryCount = AtomicInteger()

    /** The client configuration that the event cache consults. */
    @JvmField
    val deviceAuthConfig = ClientConfig(platformContext)

    override fun getAgentName(): String = NAME

    override fun initialize() {
        LoggingBootstrap.start(context)
        val eventLogger = NetflixEventLogger(context, serviceRegistry).apply {
            repository = FileRepository(File(context.filesDir, EVENTS_DIRECTORY))
            executor = Executors.newSingleThreadScheduledExecutor()
            executor.execute(removeTask)
        }
        Logger.INSTANCE.setEventSender(eventLogger)
        onInitComplete(CommonStatus.OK)
    }

    override fun flushLogs() = Logger.INSTANCE.flush()

    override fun onProfileSwitched() = flushLogs()

    companion object {
        const val NAME = "LoggingAgent"
        private const val EVENTS_DIRECTORY = "cl_events"
    }
}
