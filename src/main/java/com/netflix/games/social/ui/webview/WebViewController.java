package com.netflix.games.social.ui.webview;

import com.netflix.games.social.events.SocialRoutes;
import com.netflix.games.social.ui.SocialUiAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.json.JSONObject;

public interface WebViewController {
    void attach(WebViewCallbacks callbacks);

    void close();

    Object dispatchAction(SocialUiAction action, Continuation<? super Unit> continuation);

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
    void navigate(boolean show, SocialRoutes.Route route, boolean animate, Integer requestCode);

    void postMessage(JSONObject jSONObject);

    void reload();

    void setTitle(String title);

    StateFlow<WebViewState> state();

    // Bit 8 of the mask drops the request code; animation is always off here.
    static void navigate$default(WebViewController webViewController, boolean show, SocialRoutes.Route route, boolean animate, Integer requestCode, int mask, Object obj) {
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
}
