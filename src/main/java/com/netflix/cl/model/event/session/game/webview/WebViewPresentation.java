/*
 * WebViewPresentation is a Session, not an Action, describing the period a game web view is shown.
 * It holds the game id, gameplay session id, version, view and tracking info. toJSONObject appends
 * the non-null ones to the JSON Session builds.
 */
package com.netflix.cl.model.event.session.game.webview;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPresentation extends Session {
    private final Long gameId;
    private final String gamePlaySessionId;
    private final String version;
    private final AppView view;
    private final TrackingInfo trackingInfo;

    public WebViewPresentation(Long gameId, String gamePlaySessionId, String version, AppView view, TrackingInfo trackingInfo) {
        // The context type is added after Session's implicit constructor has run, and the fields
        // are assigned once and never changed.
        addContextType("game.webview.WebViewPresentation");
        this.gameId = gameId;
        this.gamePlaySessionId = gamePlaySessionId;
        this.version = version;
        this.view = view;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Session's keys come first. Null fields add nothing, so a presentation built with only a
        // game id of 7 adds just "gameId": 7.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "gameId", gameId);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "version", version);
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
