package com.netflix.mediaclient.ui.common.compose

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** An event that a screen's UI sends to its view model. */
interface UiEvent

/** An event that a screen's UI sends to be logged (client logging). */
interface ClEvent

/** UI events that every screen handles alike. */
sealed class BaseUiEvent : UiEvent {
    object NavigationBack : BaseUiEvent()
    object BackToGame : BaseUiEvent()
    object RetryConnectivity : BaseUiEvent()

    /** The error dialog was closed; [uiEventOnClose] follows it, when given. */
    data class CloseErrorDialog(val uiEventOnClose: UiEvent? = null) : BaseUiEvent()
}

fun interface UiEventHandler {
    fun onUiEvent(uiEvent: UiEvent)
}

fun interface ClEventHandler {
    fun onClEvent(event: ClEvent)
}

/** Drops every event: for previews and screens that send none. */
class EmptyUiEventHandler : UiEventHandler {
    override fun onUiEvent(uiEvent: UiEvent) {}
}

class EmptyClEventHandler : ClEventHandler {
    override fun onClEvent(event: ClEvent) {}
}

/** Calls [onImpression] once when the element first enters the composition. */
fun Modifier.impression(onImpression: () -> Unit): Modifier = composed {
    val current = rememberUpdatedState(onImpression)
    LaunchedEffect(Unit) { current.value() }
    this
}
