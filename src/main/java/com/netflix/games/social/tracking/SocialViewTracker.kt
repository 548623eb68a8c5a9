package com.netflix.games.social.tracking

import com.netflix.cl.model.event.session.Session
import com.netflix.games.social.ui.webview.WebViewAlert

/** The social web view's client logging: its presentation session, the alerts it shows and its errors. */
interface SocialViewTracker {
    fun createSession(): Session?

    /** Keeps [session] open past the screen that started it; it ends when the next one is created. */
    fun bindSession(session: Session)

    fun unbindSession(session: Session)

    fun trackAlert(alert: WebViewAlert)

    fun trackErrorCode(errorCode: Int)
}
