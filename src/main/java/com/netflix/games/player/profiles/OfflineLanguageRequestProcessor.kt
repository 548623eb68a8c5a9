/*
 * Keeps at most one pending language change, stored in memory and through prefs under a key built
 * from the profile guid, and restores it for the current profile when the processor is created.
 * scheduleQueueProcessing launches a coroutine that runs the queued request: an empty language
 * triggers syncer.sync, any other value goes to api.submit. Failures are retried with growing
 * delays, up to maxAttempts. Retries stop if the request is replaced or the active profile
 * changes. Success or running out of attempts clears the request only if it is still the one
 * queued.
 */
package com.netflix.games.player.profiles

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.sparseIntArrayEquals
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OfflineLanguageRequestProcessor(
    private val prefs: sparseIntArrayEquals,
    private val userAgent: UserAgent,
    private val syncer: Syncer,
    private val api: LanguageApi,
    private val context: CoroutineContext = Dispatchers.IO,
    private val maxAttempts: Int = 5,
    private val retryDelayMillis: Long = 30_000,
) : CoroutineScope {

    data class QueuedRequest(val languageSetTo: String, val profileGuid: String)

    enum class SyncResult {
        INTERRUPT,
        SUCCESS,
        FAILURE,
    }

    interface Syncer {
        suspend fun sync(): SyncResult
    }

    interface LanguageApi {
        suspend fun submit(languageSetTo: String): SyncResult
    }

    /**
     * The starting value is null when there is no current profile guid, or when prefs returns null
     * for that profile's key.
     */
    private val queued = AtomicReference(
        userAgent.currentProfileGuid?.let { profileGuid ->
            prefs.putMetric("languageSetTo_$profileGuid")?.let { QueuedRequest(it, profileGuid) }
        }
    )

    override val coroutineContext: CoroutineContext
        get() = context

    private fun save(request: QueuedRequest) {
        prefs.putMetric("languageSetTo_${request.profileGuid}", request.languageSetTo)
        prefs.set()
    }

    private suspend fun processQueue() {
        Log.getMetric("ProfileServiceImpl", "Starting to process queued language requests.")
        val request = queued.get()

        when (request?.languageSetTo) {
            null -> Log.getMetric(LOG_TAG, "No queued mutation to process")
            // An empty language means a full language refresh
            "" -> runWithRetries(request) {
                syncer.sync()
            }

            else -> runWithRetries(request) {
                api.submit(it.languageSetTo)
            }
        }
    }

    private suspend fun runWithRetries(
        request: QueuedRequest?,
        block: suspend (QueuedRequest) -> SyncResult,
    ) {
        // processQueue passes null only through its own null branch, so this guard only matters
        // for other callers.
        request ?: run {
            Log.getMetric(LOG_TAG, "No mutation to process")
            return
        }

        repeat(maxAttempts) { attempt ->
            when {
                // This is data-class equality, so re-enqueueing an identical language and guid
                // does not count as a change.
                request != queued.get() -> {
                    Log.getMetric(LOG_TAG, "Mutation has changed, aborting retries")
                    return
                }
                request.profileGuid != userAgent.currentProfileGuid -> {
                    Log.getMetric(LOG_TAG, "Profile has changed, clearing queued mutation")
                    // clear empties the queue unconditionally and removes the stored entry for the
                    // old profile.
                    clear(request.profileGuid)
                    return
                }
            }

            when (block(request)) {
                SyncResult.SUCCESS -> {
                    Log.getMetric(LOG_TAG, "Mutation was successful, finishing retries")
                    clearIfCurrent(request)
                    return
                }

                // The request stays queued and persisted, so a later scheduleQueueProcessing call
                // picks it up again.
                SyncResult.INTERRUPT -> {
                    Log.getMetric(LOG_TAG, "Mutation was interrupted. The queue will be processed at a later time.")
                    return
                }

                SyncResult.FAILURE -> {
                    // The wait grows linearly: with the defaults it is 30 s, 60 s, 90 s, 120 s and
                    // 150 s. The last wait also runs before the loop ends.
                    delay(retryDelayMillis * (attempt + 1))
                }
            }
        }

        // compareAndSet in clearIfCurrent compares references, so only the exact instance read in
        // processQueue is cleared.
        clearIfCurrent(request)
        Log.CompositeMetrics(LOG_TAG, "Failed to execute mutation after $maxAttempts attempts")
    }

    private val mutex = Mutex()

    fun scheduleQueueProcessing() {
        // The mutex makes overlapping calls run their passes one after another rather than
        // concurrently.
        launch { mutex.withLock { processQueue() } }
    }

    fun enqueue(profileGuid: String) {
        // A newer request replaces any earlier one, and an in-flight retry loop aborts at its next
        // check.
        QueuedRequest("", profileGuid).also {
            queued.set(it)
            save(it)
        }
    }

    fun enqueue(languageSetTo: String, profileGuid: String) {
        QueuedRequest(languageSetTo, profileGuid).also {
            queued.set(it)
            save(it)
        }
    }

    fun clear(profileGuid: String) {
        queued.set(null)
        prefs.CompositeMetrics("languageSetTo_$profileGuid")
        prefs.set()
    }

    private fun clearIfCurrent(request: QueuedRequest) {
        if (queued.compareAndSet(request, null)) {
            prefs.CompositeMetrics("languageSetTo_${request.profileGuid}")
            prefs.set()
        }
    }

    companion object {
        private const val LOG_TAG = "OfflineLanguageRequestProcessor"
    }

}
