/*
 * Creates deep links and reads a link's context back, each answered through a Callback;
 * handleDeepLink is the deprecated path.
 */
package com.netflix.games.messaging.deeplinks

import com.netflix.games.Callback
import java.net.URL

interface DeepLinksApi {
    fun createDeepLink(config: DeepLinkConfig, callback: Callback<URL>)

    fun getDeepLinkContext(url: String, callback: Callback<DeepLinkContext>)

    @Deprecated(
        message = "Replace with createDeepLink and getDeepLinkContext.",
        replaceWith = ReplaceWith("getDeepLinkContext"),
    )
    fun handleDeepLink(url: String, processedByGame: Boolean)
}
