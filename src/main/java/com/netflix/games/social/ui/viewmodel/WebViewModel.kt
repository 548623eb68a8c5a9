/*
 * Drives the social web view: loadView turns the requested page into a bridge message, dispatches
 * it through the controller and starts a timeout, while the init block relays every controller
 * event into one shared event flow. A Ready or ErrorEvent from the controller cancels the timeout;
 * otherwise the timeout emits RenderFailed followed by a BRIDGE error. The factory builds it with
 * the default config.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.games.social.ui.WebViewConfig
import com.netflix.games.social.ui.webview.WebBridgeHelper
import com.netflix.games.social.ui.webview.WebViewAlert
import com.netflix.games.social.ui.webview.WebViewController
import com.netflix.games.social.ui.webview.WebViewPage as SocialViewKind
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** Which side of the social web view failed. */
enum class WebViewErrorType { BRIDGE, INIT, NETWORK }

/** What the social web view shows next. */
sealed interface WebViewEvent {
    object Loading : WebViewEvent
    object Loaded : WebViewEvent
    object Ready : WebViewEvent
    object Dismissed : WebViewEvent
    object RenderFailed : WebViewEvent
    object FinishAll : WebViewEvent
    object NavigatedHome : WebViewEvent

    class AlertEvent(private val alert: WebViewAlert) : WebViewEvent {
        fun alert() = alert
    }

    class ErrorEvent(private val type: WebViewErrorType, private val code: Int) : WebViewEvent {
        fun errorType() = type

        fun errorCode() = code
    }
}

/**
 * The social web view's screen (the web view activity): opens the view asked for once the page is
 * ready, relays the page's events, and fails the render (error 8003) when the view is not ready in
 * the config's open-view time.
 */
internal class WebViewModel(
    private val controller: WebViewController,
    private val config: WebViewConfig = WebViewConfig(),
) : ViewModel() {
    /**
     * replay = 1 hands the latest event to a collector that subscribes late; the extra buffer lets
     * tryEmit in loadView succeed without suspending while slow collectors fall behind.
     */
    private val _events = MutableSharedFlow<WebViewEvent>(replay = 1, extraBufferCapacity = 16)
    val events: Flow<WebViewEvent> = _events

    private var loadTimer: Job? = null

    init {
        viewModelScope.launch {
            // Ready or ErrorEvent stops the timeout once the page has answered, so a late
            // RenderFailed does not follow a Ready.
            controller.events().collect { event ->
                if (event is WebViewEvent.Ready || event is WebViewEvent.ErrorEvent) loadTimer?.cancel()
                _events.emit(event)
            }
        }
    }

    fun loadView(kind: SocialViewKind, playerId: String?) {
        val message = when (kind) {
            // HOME and FRIENDS_LIST send the same message.
            SocialViewKind.HOME, SocialViewKind.FRIENDS_LIST -> WebBridgeHelper.openFriendsList()
            SocialViewKind.BLOCKED_PLAYERS -> WebBridgeHelper.openBlockedPlayers()
            SocialViewKind.PRIVACY_SETTINGS -> WebBridgeHelper.openPrivacySettings()
            // Player-specific pages need playerId; requireNotNull throws IllegalArgumentException
            // when it is null.
            SocialViewKind.PLAYER_ACTION -> WebBridgeHelper.openSocialActionSheet(requireNotNull(playerId))
            SocialViewKind.BLOCK_PLAYER -> WebBridgeHelper.openBlockPlayerActionSheet(requireNotNull(playerId))
            SocialViewKind.REPORT_PLAYER -> WebBridgeHelper.openReportPlayerActionSheet(requireNotNull(playerId))
        }
        // tryEmit because loadView does not suspend; Loading is emitted before the message is
        // dispatched.
        _events.tryEmit(WebViewEvent.Loading)
        viewModelScope.launch { controller.dispatchAction(message) }
        // A new load restarts the countdown instead of running two timers.
        loadTimer?.cancel()
        loadTimer = viewModelScope.launch {
            // Seconds to milliseconds, for example 10 seconds waits 10,000 ms.
            delay(config.openViewTimeoutSeconds * 1000L)
            _events.emit(WebViewEvent.RenderFailed)
            _events.emit(WebViewEvent.ErrorEvent(WebViewErrorType.BRIDGE, ERROR_TIMEOUT))
        }
    }

    private companion object {
        const val ERROR_TIMEOUT = 8003
    }
}

internal class WebViewModelFactory(private val controller: WebViewController) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(WebViewModel::class.java)) { "Unknown ViewModel class" }
        // Always built with the default WebViewConfig.
        return WebViewModel(controller) as T
    }
}
