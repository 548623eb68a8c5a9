package com.netflix.cl

import com.netflix.cl.model.context.Context
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.Event
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionCanceled
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.util.SessionListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The client-logging logger. Events and sessions are queued with the contexts that stand, and
 * [flush] hands them to the [EventSender] as one envelope. Until [start] gives it a platform the
 * logger is disabled: events and sessions are dropped, contexts are still kept.
 * Called as `Logger.logEvent(...)` from Kotlin and `Logger.INSTANCE.logEvent(...)` from Java.
 */
open class Logger {
    private val lock = Any()
    private var nextId = 1L
    private var platform: Platform? = null
    private var eventSender: EventSender? = null
    private val pending = ArrayList<Event>()
    private val contexts = LinkedHashMap<Long, Context>()
    private val sessions = LinkedHashMap<Long, Session>()
    private val sessionListeners = CopyOnWriteArrayList<SessionListener>()

    fun start(platform: Platform) {
        synchronized(lock) { this.platform = platform }
    }

    fun setEventSender(sender: EventSender?) {
        synchronized(lock) { eventSender = sender }
    }

    fun isDisabled(): Boolean = synchronized(lock) { platform == null }

    fun logEvent(event: DiscreteEvent?): Long? = event?.let { queue(it) }

    /** Logs the event and sends it at once, on its own, with the given send mode. */
    fun logPriorityEvent(event: DiscreteEvent?, sendMode: String?): Long? {
        val id = event?.let { queue(it) } ?: return null
        val envelope: LoggingEnvelope
        val sender: EventSender
        synchronized(lock) {
            sender = eventSender ?: return id
            if (!pending.remove(event)) return id
            envelope = LoggingEnvelope(platform, listOf(event), contexts.values.toList())
        }
        sender.sendPriority(envelope, sendMode)
        return id
    }

    /** Sends what is queued. With no sender yet, the events wait for one. */
    fun flush() {
        val envelope: LoggingEnvelope
        val sender: EventSender
        synchronized(lock) {
            sender = eventSender ?: return
            if (pending.isEmpty()) return
            envelope = LoggingEnvelope(platform, pending, contexts.values.toList())
            pending.clear()
        }
        sender.send(envelope)
    }

    fun addContext(context: Context?): Long? {
        context ?: return null
        synchronized(lock) {
            contexts.values.removeAll { it.javaClass == context.javaClass }
            val id = nextId++
            context.setId(id)
            contexts[id] = context
            return id
        }
    }

    fun removeContext(id: Long?): Boolean = synchronized(lock) { contexts.remove(id) != null }

    fun removeExclusiveContext(type: Class<out Context>): Boolean =
        synchronized(lock) { contexts.values.removeAll { it.javaClass == type } }

    fun startSession(session: Session?): Long? {
        session ?: return null
        val id = queue(session) ?: return null
        synchronized(lock) { sessions[id] = session }
        sessionListeners.forEach { it.onStartSession(session) }
        return id
    }

    fun endSession(id: Long?): Boolean {
        val session = getSession(id) ?: return false
        return endSession(SessionEnded(session))
    }

    /** Closes the session that [ended] names and logs how it ended. False if it is not open. */
    fun endSession(ended: SessionEnded?): Boolean {
        val session = ended?.session ?: return false
        synchronized(lock) {
            if (sessions.remove(session.id) == null) return false
        }
        queue(ended)
        sessionListeners.forEach { it.onEndSession(session, ended) }
        return true
    }

    fun cancelSession(id: Long?): Boolean {
        val session = getSession(id) ?: return false
        return endSession(SessionCanceled(session))
    }

    fun getSession(id: Long?): Session? = synchronized(lock) { sessions[id] }

    /** The latest open session of the given name, such as "Navigate". */
    fun getExclusiveSession(name: String?): Session? =
        synchronized(lock) { sessions.values.lastOrNull { it.name == name } }

    fun existExclusiveSession(name: String?): Boolean = getExclusiveSession(name) != null

    fun addSessionListeners(vararg listeners: SessionListener) {
        sessionListeners.addAllAbsent(listeners.toList())
    }

    private fun queue(event: Event): Long? {
        val sender: EventSender?
        val count: Int
        val id: Long
        synchronized(lock) {
            if (platform == null) return null
            id = nextId++
            event.setId(id)
            pending.add(event)
            count = pending.size
            sender = eventSender
        }
        sender?.eventAdded(event, count)
        return id
    }

    companion object : Logger() {
        @JvmField
        val INSTANCE: Logger = this
    }
}
