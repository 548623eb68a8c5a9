/*
 * Replays queued cloud-save requests through a slot client once the user's current profile is
 * active, and logs each request's result. attach must run first: it fills the lateinit userAgent,
 * queue and slotClient, registers a profile-change listener and runs an initial flush. Each later
 * profile change runs another flush. triggerFlush compares two counts and, if the queue side is
 * larger, sends each request that has no existing slotClient.getMetric entry to handleRequest.
 * handleRequest picks a logging callback by request type, and all work runs in coroutines on the
 * supplied coroutineContext.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.cloudsave.queue.db.putMetric
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CompositeMetrics(
    private val remote: diff,
    override val coroutineContext: CoroutineContext
): CoroutineScope {

    /**
     * Unlike queue and slotClient, this has a public setter. Reading any of the three before
     * attach throws UninitializedPropertyAccessException.
     */
    lateinit var userAgent: UserAgent
    lateinit var queue: com.netflix.nfgsdk.internal.cloudsave.queue.db.diff
        private set
    lateinit var slotClient: putMetric
        private set

    private suspend fun handleRequest(request: com.netflix.nfgsdk.internal.cloudsave.queue.db.set) {
        // diff() is matched against set ordinals, so stored values depend on the enum's
        // declaration order (SAVE=0, DELETE=1, READ=2). Reordering set would route old entries to
        // the wrong branch, and a value with no branch is silently ignored.
        when(request.diff()) {
            set.SAVE.ordinal -> slotClient.getMetric(
                request.set(),
                Callback { logSave(request.putMetric(), com.netflix.nfgsdk.internal.cloudsave.queue.CompositeMetrics(), request.set(), it) }
            )
            set.READ.ordinal -> slotClient.getMetric(
                request.set(),
                Callback { logRead(request.putMetric(), com.netflix.nfgsdk.internal.cloudsave.queue.CompositeMetrics(), request.set(), it) }
            )
            set.DELETE.ordinal -> slotClient.getMetric(
                request.set(),
                Callback { logDelete(request.putMetric(), com.netflix.nfgsdk.internal.cloudsave.queue.CompositeMetrics(), request.set(), it) }
            )
            // Both conflict variants use logResolveConflict, so the log line does not say whether
            // the local or remote side was chosen.
            set.RESOLVE_CONFLICT_LOCAL.ordinal -> slotClient.getMetric(
                request.set(),
                Callback { logResolveConflict(request.putMetric(), com.netflix.nfgsdk.internal.cloudsave.queue.CompositeMetrics(), request.set(), it) }
            )
            set.RESOLVE_CONFLICT_REMOTE.ordinal -> slotClient.getMetric(
                request.set(),
                Callback { logResolveConflict(request.putMetric(), com.netflix.nfgsdk.internal.cloudsave.queue.CompositeMetrics(), request.set(), it) }
            )
            // GET_IDS entries are rejected by throwing inside the flush coroutine, with the
            // request's fields in the message.
            set.GET_IDS.ordinal -> throw IllegalStateException(
                "GetIds should not be in the queue ${request.putMetric()}, ${request.CompositeMetrics()}, ${request.set()}"
            )
        }
    }

    /**
     * String concatenation renders a null error as "null".
     */
    private fun logSave(slotName: String, deviceId: String, path: String, result: NetflixResult<*>) {
        Log.getMetric(
            TAG_QUEUE_FLUSH,
            "pending saveSlot req result:" + result.getError() + ", $slotName, $deviceId, $path"
        )
    }

    private fun logResolveConflict(
        slotName: String,
        deviceId: String,
        path: String,
        result: NetflixResult<*>
    ) {
        Log.getMetric(
            TAG_QUEUE_FLUSH,
            "pending resolveConflict result:" + result.getError() + ", $slotName, $deviceId, $path"
        )
    }

    private fun logRead(
        slotName: String,
        deviceId: String,
        path: String,
        result: NetflixResult<*>
    ) {
        Log.getMetric(
            TAG_QUEUE_FLUSH,
            "pending readSlot req result:" + result.getError() + ", $slotName, $deviceId, $path"
        )
    }

    private fun logDelete(
        slotName: String,
        deviceId: String,
        path: String,
        result: NetflixResult<*>
    ) {
        Log.getMetric(
            TAG_QUEUE_FLUSH,
            "pending deleteSlot req result:" + result.getError() + ", $slotName, $deviceId, $path"
        )
    }

    private fun triggerFlush(reason: String) {
        val activeProfile = userAgent.getCurrentProfileGuid()
        // The guard runs before launch, so no coroutine starts when there is no profile or it is
        // not activated.
        if (activeProfile == null || !userAgent.isCurrentProfileActivated()) {
            Log.getMetric(TAG_QUEUE_FLUSH, "triggerFlush $reason - Skip, currentProfile not active")
            return
        }

        launch {
            // Both counts are read inside the coroutine, so they reflect the state when it runs,
            // not when triggerFlush was called. For example, dbSize 3 with callbackSize 3 skips,
            // while dbSize 4 proceeds.
            val dbSize = com.netflix.nfgsdk.internal.cloudsave.queue.CompositeMetrics()
            val callbackSize = slotClient.set()

            Log.getMetric(TAG_QUEUE_FLUSH, "triggerFlush reason: $reason, db.size:$dbSize, callbacks.size:$callbackSize")
            if (dbSize <= callbackSize) {
                // Skip when the queue holds no more requests than there are pending callbacks
                return@launch
            }

            queue.set().forEach { request ->
                if (slotClient.getMetric(request.set()) == null) {
                    // handleRequest suspends and completes before the follow-up launch below. That
                    // child coroutine is not awaited before the next request is handled.
                    handleRequest(request)
                    launch {
                        com.netflix.nfgsdk.internal.cloudsave.queue.CompositeMetrics(
                            request.putMetric(),
                            com.netflix.nfgsdk.internal.cloudsave.queue.CompositeMetrics()
                        )
                    }
                }
            }
        }
    }

    fun attach(
        userAgent: UserAgent,
        queue: com.netflix.nfgsdk.internal.cloudsave.queue.db.diff,
        slotClient: putMetric
    ) {
        this.userAgent = userAgent
        this.queue = queue
        this.slotClient = slotClient

        // The activated flag is ignored because triggerFlush rechecks activation itself.
        val listener = object: com.netflix.mediaclient.service.user.putMetric() {
            override fun onProfileChange(activated: Boolean) {
                triggerFlush("onProfileChange")
            }
        }
        // Every attach call adds another listener, so attaching twice makes each profile change
        // flush twice.
        this.userAgent.addListener(listener as UserStatusListener)
        triggerFlush("onPlatformInit")
    }

    companion object {
        private const val TAG_QUEUE_FLUSH = "nf_cloudsave_requestQueueFlush"
    }
}
