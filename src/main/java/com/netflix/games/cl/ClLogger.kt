/*
 * Declares the logging contract for sessions, discrete events and thrown errors, which
 * ErrorReporter uses through logEvent.
 */
package com.netflix.games.cl

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded

interface ClLogger {
  fun startSession(session: Session): Long?

  fun logEvent(event: DiscreteEvent)

  fun endSession(session: SessionEnded): Boolean

  fun logError(exception: Throwable)
}
