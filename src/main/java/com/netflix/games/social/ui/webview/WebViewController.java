package com.netflix.games.social.ui.webview;

import com.netflix.games.social.tracking.SocialViewTrackerImpl;
import com.netflix.games.social.ui.viewmodel.WebViewEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.json.JSONObject;

public interface WebViewController {
    void attach(WebBridgeCallbacks callbacks);

    void close();

    Object dispatchAction(WebBridgeHelper.BridgeMessage action, Continuation<? super Unit> continuation);

    void destroy();

    /**
     * events() streams one-off events, while state() always holds a current value.
     */
    Flow<WebViewEvent> events();

    long getTimestamp();

    boolean isAllowed(String url);

    void loadUrl(String url);

    /**
     * requestCode may be null.
     */
    void navigate(boolean show, ViewName route, boolean animate, Integer requestCode);

    void postMessage(JSONObject jSONObject);

    void reload();

    void setTitle(String title);

    StateFlow<WebViewState> state();

    // Bit 8 of the mask drops the request code; animation is always off here.
    static void navigate$default(WebViewController webViewController, boolean show, ViewName route, boolean animate, Integer requestCode, int mask, Object obj) {
        if ((mask & 8) != 0) {
            requestCode = null;
        }
        // Only bit 8 of the mask is checked, so show and route always come from the caller and obj
        // is ignored.
        webViewController.navigate(show, route, false, requestCode);
    }

    void evaluateScript(String script);

    void showAlert(WebViewAlert webViewAlert, AlertType alertType);

    void goBack();

    /** Drops the page's state unless [keepState], and loads it again when [retry] or after an error. */
    void reset(boolean keepState, SocialViewTrackerImpl.ResetReason reason, boolean retry, Integer errorCode);

    /** Hands the page the current game-play session id. */
    void setSessionId(String sessionId);
}
