/*
 * A singleton listener that logs NRTS failures locally and also sends them to an error reporter
 * built on the default CL logger. Every report uses the internalServer error type and passes false
 * as the last argument. The status code tells the cases apart: parse errors and unexpected values
 * use RESPONSE_PARSE_ERROR, missing messages INSUFFICIENT_CONTENT, and unknown subscription ids
 * SERVER_ERROR. Incoming data events are only debug-logged.
 */
package com.netflix.mediaclient.service.nrts.impl.logging

import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ErrorReporter as ClErrorReporter
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.nrts.api.NrtsMessage as NrtsEvent

object NrtsErrorMetrics : LogTag("nf_nrts_log"), NrtsListener {

    /**
     * A single reporter instance is shared by every report this object sends.
     */
    private val errorLogger = ClErrorReporter(DefaultClLogger())

    override fun onParseError(payload: String, error: Throwable) {
        val entry = com.netflix.mediaclient.LogEntry()
        entry.setMessage("Failed to parse $payload in ReceivedMessageHandlerFactory")
        entry.setThrowable(error)

        // Falls back to this object's log tag when the freshly built entry carries none.
        val tag = entry.tag ?: logTag
        when {
            // Logs the throwable together with the message when one is set; otherwise only the
            // message is logged.
            entry.throwable != null -> Log.error(tag, entry.throwable!!, entry.message)
            entry.message != null -> Log.error(tag, entry.message!!)
        }
        // The full payload is embedded in the reported message text.
        errorLogger.report(
            ErrorType.internalServer,
            "NRTS: Failed to parse json in ReceivedMessageHandlerFactory + $payload",
            NetflixStatus(StatusCode.RESPONSE_PARSE_ERROR),
            false
        )
    }

    /**
     * Not part of NrtsListener, so it is reachable only through this object directly.
     */
    fun onUnexpectedValue(key: String, value: Any) {
        Log.error(logTag, "toParameters: Not expected value $value for key $key")
        errorLogger.report(
            ErrorType.internalServer,
            "NRTS: toParameters: Not expected value $value for key $key",
            NetflixStatus(StatusCode.RESPONSE_PARSE_ERROR),
            false
        )
    }

    override fun onMissingMessages(details: String) {
        Log.error(logTag, "Received event is missing messages: $details ")
        errorLogger.report(
            ErrorType.internalServer,
            "NRTS: Received event is missing messages + $details",
            NetflixStatus(StatusCode.INSUFFICIENT_CONTENT),
            false
        )
    }

    /**
     * Called directly by the data-message handler for any subscription id that findTopic did not
     * resolve.
     */
    fun onUnmappedSubscription(subscriptionId: String) {
        Log.error(
            logTag,
            " handleEvents: Received subscription ID $subscriptionId which is not mapped to subscription topic"
        )
        errorLogger.report(
            ErrorType.internalServer,
            "NRTS: Missing subscription topic subscriptionId = $subscriptionId",
            NetflixStatus(StatusCode.SERVER_ERROR),
            false
        )
    }

    override fun onEvent(event: NrtsEvent) {
        // EndOfTopic and any other event kinds are ignored here.
        if (event is NrtsEvent.TopicData) {
            Log.debug(logTag, "Event Received: $event")
        }
    }
}
