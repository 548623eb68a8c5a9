/*
 * Adapts the suspend-based DeepLinksClient to the callback-style DeepLinksApi. Each callback
 * method launches a coroutine in this scope, awaits the wrapped client, passes the result through
 * logFailure, then switches to Dispatchers.Main to call the callback. The deprecated
 * handleDeepLink path instead passes the client's outcome to logOutcome and calls back nothing.
 */
package com.netflix.games.messaging.impl

import com.netflix.games.Callback
import com.netflix.games.logging.Logger
import com.netflix.games.logging.Logging
import com.netflix.games.messaging.deeplinks.DeepLinkConfig
import com.netflix.games.messaging.deeplinks.DeepLinkContext
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * coroutineContext is the context every launch below runs in, Dispatchers.IO unless the caller
 * supplies another.
 */
internal class DeepLinksClientImpl(
    private val client: DeepLinksClient,
    override val logger: Logger,
    override val logTag: String = "DeepLinksClientImpl",
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : CoroutineScope, Logging,
    DeepLinksApi {
    override fun createDeepLink(config: DeepLinkConfig, callback: Callback<URL>) {
        launch {
            val result = logFailure(client.buildDeepLink(config))
            // Callbacks are invoked on the main dispatcher, not on the IO worker where the client
            // call ran.
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    override fun getDeepLinkContext(url: String, callback: Callback<DeepLinkContext>) {
        launch {
            val result = logFailure(client.resolveDeepLinkContext(url))
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    @Deprecated(
        message = "Replace with createDeepLink and getDeepLinkContext.",
        replaceWith = ReplaceWith("getDeepLinkContext"),
    )
    /**
     * Fire-and-forget: the caller gets no result, only a log entry.
     */
    override fun handleDeepLink(url: String, processedByGame: Boolean) {
        launch {
            doHandleDeepLink(url, processedByGame)
        }
    }

    private suspend fun doHandleDeepLink(deepLinkUrl: String, processedByGame: Boolean) {
        log("doHandleDeepLink(deepLinkUrl=$deepLinkUrl, processedByGame=$processedByGame)")

        logOutcome(client.processDeepLink(deepLinkUrl, processedByGame))
    }

    companion object
}
