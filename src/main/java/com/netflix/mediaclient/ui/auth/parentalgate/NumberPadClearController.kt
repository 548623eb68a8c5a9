package com.netflix.mediaclient.ui.auth.parentalgate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Lets the gate clear the digits a NumberPad holds: reset() fires resetEvent, which the pad collects. */
class NumberPadClearController {
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val resetEvent: SharedFlow<Unit> = events

    fun reset() {
        events.tryEmit(Unit)
    }
}
