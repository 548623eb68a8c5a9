package com.netflix.mediaclient.service.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.command.Command

/** Logs a command the user gave: its session starts and ends at once. */
object CommandLogger {
    @JvmStatic
    fun log(command: Command) {
        Logger.endSession(Logger.startSession(command))
    }
}
