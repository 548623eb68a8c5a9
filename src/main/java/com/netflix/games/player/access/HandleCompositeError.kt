/*
 * Turns an exception thrown while waiting for an access result into a SHOW_ERROR result emitted to
 * the collector, so downstream collectors receive a result instead of the exception.
 */
package com.netflix.games.player.access

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun PlayerAccessManager.handleCompositeError(
    exception: Throwable,
    collector: FlowCollector<PlayerAccessResult>
) {
    // A timeout maps to INIT_SERVICE_TIMEOUT, and any other exception falls to the else branch and
    // maps to INTERNAL_ERROR; both are logged first.
    when (exception) {
        is TimeoutCancellationException -> {
            Log.error("nf_AccessServiceImpl", exception, "RequestPlayerAccess: Timed out waiting for check access result after 100000 ms ")
            val status = NetflixStatus(StatusCode.INIT_SERVICE_TIMEOUT)
            collector.emit( PlayerAccessResult(AccessState.SHOW_ERROR, status))
        }
        else -> {
            Log.error("nf_AccessServiceImpl", exception, "Unexpected exception waiting for first checkAccessResult in requestPlayerAccess")
            val errorStatus = NetflixStatus(StatusCode.INTERNAL_ERROR)
            collector.emit( PlayerAccessResult(AccessState.SHOW_ERROR, errorStatus))
        }
    }
}
