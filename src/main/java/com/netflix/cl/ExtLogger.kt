package com.netflix.cl

import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.model.event.session.action.ActionFailed

/**
 * Ends the latest open session of a name (an "exclusive" action such as "Navigate").
 */
object ExtLogger {
    fun endExclusiveAction(name: String): Boolean =
        Logger.getExclusiveSession(name)?.let { Logger.endSession(SessionEnded(it)) } ?: false

    fun cancelExclusiveAction(name: String): Boolean =
        Logger.getExclusiveSession(name)?.let { Logger.cancelSession(it.id) } ?: false

    fun failedExclusiveAction(name: String, error: String?): Boolean =
        Logger.getExclusiveSession(name)?.let { Logger.endSession(ActionFailed(it, error)) } ?: false
}
