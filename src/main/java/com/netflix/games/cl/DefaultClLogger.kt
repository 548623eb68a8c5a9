/*
 * Implements ClLogger by forwarding each call unchanged to static loggers: sessions and discrete
 * events go to Logger, and throwables go to ExceptionLogger.
 */
package com.netflix.games.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.mediaclient.service.logging.ExceptionLogger

class DefaultClLogger : ClLogger {
  /**
   * Returns whatever Logger.startSession gives, null included, with no handling of its own.
   */
  override fun startSession(session: Session): Long? = Logger.startSession(session)

  override fun logEvent(event: DiscreteEvent) {
    Logger.logEvent(event)
  }

  override fun endSession(session: SessionEnded): Boolean = Logger.endSession(session)

  override fun logError(exception: Throwable) {
    ExceptionLogger.log(exception)
  }
}
