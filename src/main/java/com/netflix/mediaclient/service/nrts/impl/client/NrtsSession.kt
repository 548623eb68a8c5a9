package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogDetails
import com.netflix.mediaclient.LogTagProvider
import com.netflix.mediaclient.service.websocket.WebSocketCallback
import com.netflix.mediaclient.service.websocket.WebSocketEvents
import com.netflix.mediaclient.service.nrts.impl.ConnectionMonitor
import com.netflix.mediaclient.service.nrts.impl.ConnectionStatus
import com.netflix.mediaclient.service.nrts.impl.SocketClient
import com.netflix.mediaclient.service.nrts.impl.handler.DefaultHandlerFactory
import com.netflix.mediaclient.service.nrts.impl.message.MessageRouter
import com.netflix.mediaclient.service.nrts.impl.message.SubscriptionUpdate
import com.netflix.mediaclient.service.nrts.api.NrtsMessage
import com.netflix.mediaclient.service.nrts.api.NrtsTopic

/**
 * Bridges the websocket and the topic registry: socket callbacks drive the open flag and
 * connection status, and subscription updates are routed back through onUpdate.
 */
class NrtsSession(
    private val socketClient: SocketClient,
    private val connectionMonitor: ConnectionMonitor,
    private val connectionStatus: ConnectionStatus
) : WebSocketCallback, SubscriptionHandler, TopicManager {

    /**
     * The registry sends through both of these references, and each one forwards to
     * socketClient.send and returns its result.
     */
    private val topicRegistry = TopicRegistry(::sendSubscriptionRequest, ::subscribe)
    private val messageRouter = MessageRouter(this, DefaultHandlerFactory)


    /**
     * Only onOpen and onClose set this flag, and isOpen reports it. isReady asks the connection
     * monitor instead.
     */
    private var opened: Boolean = false

    private fun sendSubscriptionRequest(request: String): Boolean {
        return socketClient.send(request)
    }

    private fun subscribeToTopics() {
        val subscriptionId = topicRegistry.subscriptionId()
        Log.debug(logTag, "subscribeToTopics: $subscriptionId")
        // Nothing is sent while the registry has no subscription id.
        subscriptionId?.also { subscriptionId ->
            socketClient.send(subscriptionId)
        }
    }

    override fun onUpdate(message: SubscriptionUpdate) {
        // Registration comes before the lookups below, which read from the same registry.
        topicRegistry.register(message.subscriptionId(), message.items())
        message.items().forEach { item ->
            item.topic()?.let { topicName ->
                topicRegistry.getEntry(topicName)?.also {
                    connectionStatus.update(it.id(), item.value())
                }
            }
        }
    }

    /**
     * Starts the session and subscribes right away if the websocket is already ready.
     */
    override fun onStart() {
        Log.debug(logTag, "start: NRTS ")
        socketClient.connect(this)
        // If the socket is already ready, subscribe now rather than waiting for onOpen.
        if (socketClient.isReady()) {
            Log.debug(logTag, "start: websocket is ready, subscribe to get devices")
            subscribeToTopics()
        }
    }

    override fun onClose() {
        opened = false
        Log.debug(logTag, "onClose:: $opened")
        connectionStatus.setOpen(false)
    }

    override fun onMessage(message: String): Boolean {
        // A handler that throws is only logged, and the message still counts as handled. The
        // method returns false only when no handler matches.
        messageRouter.findHandler(message)?.also {
            try {
                it.handle()
            } catch (t: Throwable) {
                val details = LogDetails()
                details.setMessage("Failed to execute ${it.name()}")
                details.setThrowable(t)
                val tag = details.tag() ?: logTag
                if (details.throwable() != null) {
                    Log.error(tag, details.throwable()!!, details.message())
                } else if (details.message() != null) {
                    Log.errorMessage(tag, details.message()!!)
                }
            }
            return true
        }
        Log.debug(logTag, " Not handling: $message")
        return false
    }

    override fun onOpen(event: WebSocketEvents.Opened) {
        Log.debug(logTag, "onOpen:: $event")
        opened = true
        connectionStatus.setOpen(true)
        // Every open, reconnects included, sends the subscription again after the status is marked
        // open.
        subscribeToTopics()
    }


    override fun onTopics(list: List<NrtsMessage>) {
        list.forEach { message->
            connectionStatus.publish(message)
        }
    }

    override fun addTopic(topic: NrtsTopic) {
        topicRegistry.add(topic)
    }

    override fun isOpen(): Boolean {
        return opened
    }

    override fun removeTopic(topic: NrtsTopic) {
        topicRegistry.remove(topic)
    }

    override fun isReady(): Boolean {
        return connectionMonitor.isConnected()
    }

    override fun findTopic(topic: String): TopicEntry? {
        return topicRegistry.getEntry(topic)
    }

    fun subscribe(subscriptionRequest: String): Boolean {
        return socketClient.send(subscriptionRequest)
    }

    private companion object : LogTagProvider("nf_nrts_client")
}
