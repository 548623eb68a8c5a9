package com.netflix.games.internal.headless

import android.content.Context
import android.content.Intent
import com.netflix.games.NetflixResult

/**
 * Answers a headless command with the broadcast "<action>_COMPLETE": the requestId it was sent
 * with, the error code (0 on success) and the result's data as text.
 */
internal fun sendResult(context: Context, request: Intent, result: NetflixResult<*>) {
    context.sendBroadcast(
        Intent(request.action + "_COMPLETE").apply {
            putExtra("requestId", request.getStringExtra("requestId"))
            putExtra("errorCode", result.error?.code ?: 0)
            putExtra("data", result.data?.toString())
        }
    )
}
