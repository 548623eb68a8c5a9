/*
 * Keeps at most one render-navigation logging session open at a time through this tracker.
 * startRenderSession first closes any session still open, then starts a new RenderNavigationLevel
 * session with Logger and keeps its level. endRenderSession closes that session as ended,
 * cancelled or failed according to the reason, then clears the stored level.
 */
package com.netflix.nfgsdk.internal.qoe.logging.navigation

import com.netflix.cl.ExtLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.action.RenderNavigationLevel
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

class ActivityNavigationTracker {

    private var renderLevel: RenderNavigationLevel? = null

    companion object : LogTag("ActivityNavigationTracker")

    fun startRenderSession() {
        /**
         * A session may be open in the logger without one being held here. endRenderSession would
         * return early on the null field, so that session is cancelled directly instead.
         */
        if (renderLevel != null || Logger.existExclusiveSession("RenderNavigationLevel")) {
            Log.d(logTag, "RenderNavigationLevel: Cancelling the current session in progress")
            if (renderLevel == null) {
                ExtLogger.cancelExclusiveAction("RenderNavigationLevel")
            } else {
                endRenderSession(RenderCompletionReason.Canceled)
            }
        }

        val level = RenderNavigationLevel(null, null, null, null, null, false, null)
        renderLevel = level
        Logger.startSession(level)
    }

    fun endRenderSession(reason: RenderCompletionReason) {
        if (renderLevel == null) {
            Log.w(logTag, "EndRenderNavigationLevelSession: No start render session in progress")
            return
        }

        when (reason) {
            RenderCompletionReason.Success -> {
                ExtLogger.endExclusiveAction("RenderNavigationLevel")
            }
            RenderCompletionReason.Canceled -> {
                ExtLogger.cancelExclusiveAction("RenderNavigationLevel")
            }
            RenderCompletionReason.Failed -> {
                ExtLogger.failedExclusiveAction("RenderNavigationLevel", null)
            }
        }

        // Clearing the field means a repeated end call only logs a warning.
        renderLevel = null
    }
}
