/*
 * Adapts platform status callbacks into a single resume of a waiting coroutine.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.UserAgent

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

// Completes a pending status wait, then unregisters itself from the platform.
class AwaitStatusCollector(private val continuation: CancellableContinuation<Status>, private val impl: NetflixPlatformImpl): PlatformStatusCollector {
    override fun onStatus(status: Status?) {
        // A null status is treated as FAILURE.
        continuation.resume(status ?: CommonStatus.FAILURE)
        impl.removeCollector(this)
    }

    override fun onUserAgentReady(userAgent: UserAgent) {
        // The user agent becoming ready counts as success even without an explicit status.
        continuation.resume(CommonStatus.SUCCESS)
        impl.removeCollector(this)
    }
}
