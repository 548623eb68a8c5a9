/*
 * Fans each connection callback out to a synchronized list of listeners, in the order they were
 * added. Status changes and resets reach every listener, while event handling and the
 * connection-required check stop at the first listener that returns true.
 */
package com.netflix.mediaclient.service.websocket

import java.util.Collections

/**
 * Forwards connection events to every registered listener.
 */
class CompositeConnectionListener : ConnectionListener {
  private val listeners = Collections.synchronizedList(mutableListOf<ConnectionListener>())

  override fun onStatusChanged(status: WebSocketConnection.Status) {
    // Each loop locks the list itself, because a synchronized list does not guard iteration;
    // addListener takes the same lock.
    synchronized(listeners) {
      listeners.forEach { it.onStatusChanged(status) }
    }
  }

  override fun onEvent(eventName: String): Boolean {
    synchronized(listeners) {
      for (listener in listeners) {
        if (listener.onEvent(eventName)) {
          return true
        }
      }
    }
    return false
  }

  override fun isConnectionRequired(): Boolean {
    synchronized(listeners) {
      listeners.forEach {
        if (it.isConnectionRequired()) return true
      }
    }
    return false
  }

  override fun onReset() {
    synchronized(listeners) {
      listeners.forEach { it.onReset() }
    }
  }

  fun addListener(listener: ConnectionListener) {
    synchronized(listeners) {
      listeners.add(listener)
    }
  }
}
