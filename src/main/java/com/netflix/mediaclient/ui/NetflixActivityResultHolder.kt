/*
 * Lets a coroutine suspend until a NetflixActivity reports a result for a session key.
 * waitForNetflixActivityResult stores a resume callback under the key and then runs activitySetup
 * with that key. NetflixActivity.onDestroy calls notifyResult, which removes the callback and runs
 * it, resuming the caller with the result.
 */
package com.netflix.mediaclient.ui

import com.netflix.games.internal.Clock
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object NetflixActivityResultHolder {
    /**
     * Holds one callback per key; a second wait under the same key replaces the first.
     */
    private val pendingResults = mutableMapOf<String, (NetflixActivityResult) -> Unit>()

    fun notifyResult(netflixActivitySessionKey: String, result: NetflixActivityResult) {
        // Removing before invoking means each key resolves at most once; an unknown key does
        // nothing.
        pendingResults.remove(netflixActivitySessionKey)?.invoke(result)
    }

    suspend fun waitForNetflixActivityResult(
        netflixActivitySessionKey: String,
        activitySetup: (String) -> Unit
    ): NetflixActivityResult {
        return suspendCancellableCoroutine { continuation ->
            com.netflix.mediaclient.Log.debug(
                "NetflixActivityResultHolder",
                "Starting UI wait for reason: $netflixActivitySessionKey"
            )
            val start = Clock.currentTimeMillis()
            val callback: (NetflixActivityResult) -> Unit = { result ->
                val wait = Clock.currentTimeMillis() - start
                com.netflix.mediaclient.Log.debug(
                    "NetflixActivityResultHolder",
                    "waitForNetflixActivityResult: UI Wait for $netflixActivitySessionKey ended after $wait millis."
                )
                continuation.resume(result)
            }
            // Registered before activitySetup runs, so a result reported during setup still finds
            // the callback.
            pendingResults[netflixActivitySessionKey] = callback
            continuation.invokeOnCancellation {
                // The identity check keeps a cancelled earlier wait from removing a newer callback
                // stored under the same key.
                if (pendingResults[netflixActivitySessionKey] === callback) {
                    pendingResults.remove(netflixActivitySessionKey)
                }
            }
            activitySetup(netflixActivitySessionKey)
        }
    }
}
