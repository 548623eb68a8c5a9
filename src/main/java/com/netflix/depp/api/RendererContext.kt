/*
 * Holds the handlers renderers call for user events and, from a coroutine, for system events;
 * either default just logs the event at debug level.
 */
package com.netflix.depp.api

import com.netflix.mediaclient.Log

data class RendererContext(
    val isInspectionMode: Boolean = false,
    val onUserInteraction:
        (
            UiEvent<*, out ServerElement<*>, UiEvent.UserEventType>
        ) -> Unit = { event -> Log.debug("Pinot", "Unhandled User Interaction: $event") },
    val onSystemEvent: suspend (UiEvent<*, out ServerElement<*>, UiEvent.SystemEventType>) -> Unit = {
        event ->
        Log.debug("Pinot", "Unhandled System Event: $event")
    }
)
