package com.netflix.games.messaging.impl

import com.netflix.games.NetflixResult
import com.netflix.games.Outcome
import com.netflix.games.messaging.deeplinks.DeepLinkConfig
import com.netflix.games.messaging.deeplinks.DeepLinkContext
import java.net.URL

/**
 * Client for creating and resolving deep links.
 */
interface DeepLinksClient {
    /**
     * Creates a deep link for the given configuration.
     */
    suspend fun buildDeepLink(config: DeepLinkConfig): NetflixResult<URL>

    /**
     * Returns the context of the given deep link.
     */
    suspend fun resolveDeepLinkContext(url: String): NetflixResult<DeepLinkContext>

    /**
     * Handles an incoming deep link.
     *
     * @param url The deep link url.
     * @param processedByGame Whether the deep link was processed by the game.
     */
    @Deprecated(
        message = "Replace with createDeepLink and getDeepLinkContext.",
        replaceWith = ReplaceWith("getDeepLinkContext"),
    )
    /**
     * Unlike the other calls, this returns an untyped Outcome rather than a NetflixResult, so
     * callers get no typed value to inspect.
     */
    suspend fun processDeepLink(url: String, processedByGame: Boolean): Outcome<*, *>

    /**
     * Covers a URL not in the expected format, keeping the offending URL, or any internal failure
     * wrapped with its Throwable.
     */
    sealed interface DeepLinkError {
        /**
         * The deep link URL was not in the format expected.
         */
        data class MalformedUrl(val url: String) : DeepLinkError

        /**
         * An internal error occurred.
         */
        data class System(val throwable: Throwable) : DeepLinkError
    }
}
