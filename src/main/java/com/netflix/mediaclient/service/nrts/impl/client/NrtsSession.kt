/*
 * Joins a websocket client to topic subscriptions. On start it registers itself with the socket
 * client, and it subscribes at once when the socket is already open. Every status change marks the
 * session open and subscribes again. Incoming text goes through the message router, whose handlers
 * get this session back. Subscription responses and topic messages are then passed on to the
 * connection status object.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogEntry as LogDetails
import com.netflix.mediaclient.LogTag as LogTagProvider
import com.netflix.mediaclient.service.websocket.ConnectionListener as WebSocketCallback
import com.netflix.mediaclient.service.websocket.WebSocketConnection
import com.netflix.mediaclient.service.nrts.core.NrtsConfig as ConnectionMonitor
import com.netflix.mediaclient.service.nrts.subscription.SubscriptionApi as ConnectionStatus
import com.netflix.mediaclient.service.nrts.impl.ConnectionProvider as SocketClient
import com.netflix.mediaclient.service.nrts.impl.logging.NrtsErrorMetrics as DefaultHandlerFactory
import com.netflix.mediaclient.service.nrts.impl.event.MessageParser as MessageRouter
import com.netflix.mediaclient.service.nrts.impl.event.SubscribeResponseData as SubscriptionUpdate
import com.netflix.mediaclient.service.nrts.api.NrtsMessage
import com.netflix.mediaclient.service.nrts.api.NrtsTopic

class NrtsSession(
    private val socketClient: SocketClient,
    private val connectionMonitor: ConnectionMonitor,
    private val connectionStatus: ConnectionStatus
) : WebSocketCallback, SubscriptionHandler, TopicManager {

    /**
     * The registry gets two send functions, and both hand a request string to the socket client
     * and return its Boolean. This lets the registry push requests on its own.
     */
    private val topicRegistry = ClientSubscriptionManager(::sendSubscriptionRequest, ::subscribe)
    private val messageRouter = MessageRouter(this, DefaultHandlerFactory)


    /**
     * Set to true by any status change and to false by a reset; isOpen returns it, not the
     * socket's own state.
     */
    private var opened: Boolean = false

    private fun sendSubscriptionRequest(request: String): Boolean {
        return socketClient.unsubscribe(request)
    }

    private fun subscribeToTopics() {
        // A null request means nothing is sent this time.
        val subscriptionId = topicRegistry.createRequest()
        Log.debug(logTag, "subscribeToTopics: $subscriptionId")
        subscriptionId?.also { subscriptionId ->
            socketClient.unsubscribe(subscriptionId)
        }
    }

    override fun onUpdate(message: SubscriptionUpdate) {
        // Records the response under its operation id first. The loop then reports success or
        // failure only for items that have a subscription id and a known subscription; the rest
        // are skipped.
        topicRegistry.onSubscriptionResponse(message.operationId, message.topics)
        message.topics.forEach { item ->
            item.subscriptionId?.let { topicName ->
                topicRegistry.findSubscription(topicName)?.also {
                    connectionStatus.onConnectionChanged(it.topic, item.success)
                }
            }
        }
    }

    /**
     * Starts the session and subscribes right away if the websocket is already ready.
     */
    override fun onStart() {
        Log.debug(logTag, "start: NRTS ")
        // Registers this session for socket callbacks. When the socket is already open, topics are
        // subscribed here instead of waiting for onStatusChanged.
        socketClient.update(this)
        if (socketClient.isOpen()) {
            Log.debug(logTag, "start: websocket is ready, subscribe to get devices")
            subscribeToTopics()
        }
    }

    override fun onReset() {
        // A reset clears the flag and reports validity false; it sends no unsubscribe and leaves
        // the registry as it is.
        opened = false
        Log.debug(logTag, "onClose:: $opened")
        connectionStatus.onValidityChanged(false)
    }

    override fun onEvent(message: String): Boolean {
        // Returns true for any message the router can parse, even when handling it throws; the
        // throwable is logged, not rethrown. A message the router can't parse gives null and makes
        // the method return false.
        messageRouter.parse(message)?.also {
            try {
                it.handle()
            } catch (t: Throwable) {
                val details = LogDetails()
                details.setMessage("Failed to execute ${it.type()}")
                details.setThrowable(t)
                // Falls back to the session's own tag when the log entry has none.
                val tag = details.tag ?: logTag
                if (details.throwable != null) {
                    Log.error(tag, details.throwable!!, details.message)
                } else if (details.message != null) {
                    Log.error(tag, details.message!!)
                }
            }
            return true
        }
        Log.debug(logTag, " Not handling: $message")
        return false
    }

    override fun onStatusChanged(event: WebSocketConnection.Status) {
        Log.debug(logTag, "onOpen:: $event")
        // Any status value counts as opening: the flag is set, validity is reported true, and
        // topics are subscribed again.
        opened = true
        connectionStatus.onValidityChanged(true)
        subscribeToTopics()
    }


    override fun onTopics(list: List<NrtsMessage>) {
        // Passes messages on one at a time, in list order.
        list.forEach { message->
            connectionStatus.onMessage(message)
        }
    }

    override fun addTopic(topic: NrtsTopic) {
        topicRegistry.subscribe(topic)
    }

    override fun isOpen(): Boolean {
        return opened
    }

    override fun removeTopic(topic: NrtsTopic) {
        topicRegistry.unsubscribe(topic)
    }

    override fun isReady(): Boolean {
        // Readiness comes from the config's enabled flag, not from whether the socket is open.
        return connectionMonitor.isEnabled
    }

    override fun findTopic(topic: String): Subscription? {
        return topicRegistry.findSubscription(topic)
    }

    /**
     * Serves as the registry's second send function; like sendSubscriptionRequest, it returns the
     * socket client's Boolean.
     */
    fun subscribe(subscriptionRequest: String): Boolean {
        return socketClient.unsubscribe(subscriptionRequest)
    }

    private companion object : LogTagProvider("nf_nrts_client")
}
