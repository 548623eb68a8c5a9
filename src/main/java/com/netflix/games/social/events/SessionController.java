/*
 * Controls a social session shown in a web view: a session can be set, with or without flags,
 * resumed, ended, and read back either as the current one or for a given screen. Alongside it the
 * controller takes a mode, state, start time and session id. It shows and dismisses alerts, binds
 * a web view to a path, and accepts callbacks, a route listener and coded events.
 */
package com.netflix.games.social.events;

import com.netflix.cl.model.event.session.Session;
import com.netflix.games.social.ui.webview.AlertType;
import com.netflix.games.social.ui.webview.WebViewAlert;
import com.netflix.games.social.ui.webview.WebViewCallbacks;
import com.netflix.games.social.ui.webview.WebViewScreen;

public interface SessionController {
    Session currentSession();

    void dismissAlert(WebViewAlert webViewAlert);

    void endSession(Session session);

    Session getSession();

    Session getSession(WebViewScreen screen);

    void setCallbacks(WebViewCallbacks callbacks);

    void setListener(SocialRoutes.Route route);

    void setMode(int mode);

    void setSession(Session session);

    void setSession(Session session, int flags);

    void setSessionId(String sessionId);

    void setStartTime(long currentTimeMillis);

    void setState(int state);

    void showAlert(WebViewAlert webViewAlert, AlertType alertType);

    void resumeSession(Session session);

    void onEvent(int code, Object data);

    void bindWebView(String path, WebViewScreen webView);
}
