/*
 * Tests WebViewModel with a proxy WebViewController that records each script given to
 * dispatchAction and feeds page events from a MutableSharedFlow. loadView dispatches one openView
 * script. Then either a Ready event reaches the view model within openViewTimeoutSeconds, or, with
 * the looper advanced 2 seconds past the 1-second limit, events yields an ErrorEvent with code
 * 8003.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.games.social.ui.WebViewConfig
import com.netflix.games.social.ui.webview.WebBridgeHelper
import com.netflix.games.social.ui.webview.WebViewController
import com.netflix.games.social.ui.webview.WebViewPage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The social web view's model: the view asked for goes to the page as its openView script, the
 * page's events are passed on, and a view not ready in the open-view time fails with 8003.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewModelTest {
    private val scripts = mutableListOf<String>()
    /**
     * extraBufferCapacity = 4 lets tryEmit hand a value to a subscriber without suspending; a
     * SharedFlow with no replay drops a value emitted while nothing collects.
     */
    private val pageEvents = MutableSharedFlow<WebViewEvent>(extraBufferCapacity = 4)
    /**
     * events answers pageEvents, and dispatchAction stores the BridgeMessage's script and returns
     * Unit; every other controller method answers null.
     */
    private val controller = java.lang.reflect.Proxy.newProxyInstance(
        WebViewController::class.java.classLoader, arrayOf(WebViewController::class.java),
    ) { _, method, args ->
        when (method.name) {
            "events" -> pageEvents
            "dispatchAction" -> scripts.add((args[0] as WebBridgeHelper.BridgeMessage).script).let { Unit }
            else -> null
        }
    } as WebViewController

    @Test
    fun theViewAskedForIsOpenedAndOneNotReadyInTimeFails() {
        val viewModel = WebViewModel(controller, WebViewConfig(openViewTimeoutSeconds = 1))
        viewModel.loadView(WebViewPage.PLAYER_ACTION, "p1")
        ShadowLooper.idleMainLooper()
        // single() also checks that loadView dispatched exactly one script.
        assertTrue(scripts.single().startsWith("window.webBridge.social.openView({\"view\":\"socialActionSheet\""))
        assertTrue(scripts.single().contains("\"playerId\":\"p1\""))

        // Advancing the clock 2 seconds passes the 1-second openViewTimeoutSeconds, so the timeout
        // path runs unless Ready arrived first.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        val last = runBlocking { viewModel.events.first() } as WebViewEvent.ErrorEvent
        assertEquals(8003, last.errorCode())
    }

    @Test
    fun aViewReadyInTimeIsShown() {
        val viewModel = WebViewModel(controller, WebViewConfig(openViewTimeoutSeconds = 1))
        viewModel.loadView(WebViewPage.FRIENDS_LIST, null)
        ShadowLooper.idleMainLooper()
        pageEvents.tryEmit(WebViewEvent.Ready)
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(WebViewEvent.Ready, runBlocking { viewModel.events.first() })
    }
}
