package com.netflix.games.sharing

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.sharing.ShareResult

/**
 * Reports how a share from the share modal ended, under the share's transaction id.
 */
interface ShareEventReporter {
    fun reportShareResult(shareResult: ShareResult, shareDuration: Long, fallbackTransactionId: String)

    /** A share that failed before the share sheet could open. */
    fun reportShareResult(errorMessage: String, shareDuration: Long, fallbackTransactionId: String)
}

/**
 * Writes each share outcome to the SDK log.
 */
class DefaultShareEventReporter : ShareEventReporter {
    override fun reportShareResult(shareResult: ShareResult, shareDuration: Long, fallbackTransactionId: String) {
        Log.i(TAG, "share $fallbackTransactionId ended: $shareResult after $shareDuration ms")
    }

    override fun reportShareResult(errorMessage: String, shareDuration: Long, fallbackTransactionId: String) {
        Log.e(TAG, "share $fallbackTransactionId failed after $shareDuration ms: $errorMessage")
    }

    private companion object {
        const val TAG = "nf_ShareEventReporter"
    }
}
