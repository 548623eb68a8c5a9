/*
 * Exposes player access operations by handing each call to an AccessController. Callback-style
 * requests launch a coroutine in this scope, await the controller's suspending fetch off the main
 * thread, then switch to Dispatchers.Main to deliver the result to the callback. Button show and
 * hide calls and handler registration go straight to the controller on the caller's thread.
 */
package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.core.AccessConfig
import com.netflix.games.core.BaseAccess
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Implementation of [AccessApi].
 */
internal class AccessClientImpl(
        private val controller: com.netflix.games.player.access.AccessController,
        override val config: AccessConfig,
        private val name: String = "AccessClientImpl",
        override val coroutineContext: CoroutineContext = Dispatchers.IO) :
        BaseAccess, AccessApi, CoroutineScope {
    private val mutex = Mutex()

    override val clientName: String
        get() = name

    suspend fun refresh() {
        controller.refresh()
    }

    suspend fun sync() {
        controller.sync()
    }

    override fun getPlayerAuthorizationCode(callback: Callback<String>) {
        launch {
            // Only this result goes through mapResult before delivery; the other fetches are
            // passed to their callbacks as returned.
            val result = controller.fetchAuthorizationCode().mapResult()
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun getPlayerTransferInfo(callback: Callback<PlayerTransferInfo>) {
        launch {
            val result = controller.fetchTransferInfo()
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun hideNetflixAccessButton(activity: Activity) {
        controller.hideButton(activity)
    }

    override fun presentUpgradeMembership() {
        // Launched directly on Main, so presentUpgrade runs on the main thread and nothing is
        // reported back to the caller.
        launch(Dispatchers.Main) {
            controller.presentUpgrade()
        }
    }

    override fun registerEventHandler(handler: EventHandler) {
        controller.registerHandler(handler)
    }

    override fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>) {
        launch {
            val result = controller.fetchAccess(false)
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun showNetflixAccessButton(activity: Activity) {
        // The one-argument overload places the button at TopRight.
        showNetflixAccessButton(activity, com.netflix.games.player.access.Location.TopRight)
    }

    override fun showNetflixAccessButton(activity: Activity, location: Location) {
        controller.showButton(activity, location)
    }

    @Deprecated(message = "Use requestPlayerAccess instead", ReplaceWith("requestPlayerAccess()"))
    override fun showNetflixAccessUIIfNecessary() {
        launch {
            // Passes true where requestPlayerAccess passes false, and drops the result, so no
            // caller is notified.
            controller.fetchAccess(true)
        }
    }

    override fun showParentalGateModal(callback: Callback<ParentalGateResult>) {
        launch {
            val result = controller.fetchParentalGate()
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun unregisterEventHandler(handler: EventHandler) {
        controller.unregisterHandler(handler)
    }

    companion object
}
