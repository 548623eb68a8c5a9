package com.netflix.games.social.tracking

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.cl.model.event.session.Presentation
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionCanceled
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.social.ui.webview.WebViewAlert
import org.json.JSONObject

/** Logs the social web view as a Presentation session of the web view, with its alerts and error codes. */
class SocialViewTrackerImpl : SocialViewTracker {
    /** Why the web view was reset (sent with the reset). */
    enum class ResetReason {
        ON_START_BRIDGE_IN_ERROR_STATE,
        NAVIGATED_HOME,
        DIALOG_ERROR_BRIDGE,
        DIALOG_ERROR_INIT,
    }

    override fun createSession(): Session? {
        bound?.let { Logger.endSession(SessionCanceled(it)) }
        bound = null
        val session = Presentation(AppView.webView, null)
        return session.takeIf { Logger.startSession(it) != null }
    }

    override fun bindSession(session: Session) {
        bound = session
    }

    override fun unbindSession(session: Session) {
        Logger.endSession(SessionEnded(session))
    }

    override fun trackAlert(alert: WebViewAlert) {
        Logger.logEvent(DebugEvent(JSONObject().put("socialWebViewAlert", alert.alertId).put("title", alert.contentTitle)))
    }

    override fun trackErrorCode(errorCode: Int) {
        Logger.logEvent(DebugEvent(JSONObject().put("socialWebViewError", errorCode)))
    }

    private companion object {
        /** The session an error handed over, kept for the process. */
        @Volatile
        var bound: Session? = null
    }
}
