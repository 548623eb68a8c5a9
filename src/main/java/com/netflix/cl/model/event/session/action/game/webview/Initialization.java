/*
 * Initialization records the start of a game web view. It holds the game id, the view, session and
 * request ids, a version string, the web view id and the tracking info. toJSONObject appends them
 * under keys matching the field names, skipping nulls.
 */
package com.netflix.cl.model.event.session.action.game.webview;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.action.Action;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Initialization extends Action {
    private final Long gameId;
    private final AppView view;
    private final String gamePlaySessionId;
    private final String nfReqId;
    private final String version;
    private final String webViewId;
    private final TrackingInfo trackingInfo;

    public Initialization(Long gameId, AppView view, String gamePlaySessionId, String nfReqId, String version, String webViewId, TrackingInfo trackingInfo) {
        // The context type carries the package-style prefix "game.webview." that matches where
        // this class lives.
        addContextType("game.webview.Initialization");
        this.gameId = gameId;
        this.view = view;
        this.gamePlaySessionId = gamePlaySessionId;
        this.nfReqId = nfReqId;
        this.version = version;
        this.webViewId = webViewId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // gameId is a Long, so toJsonValue returns it unchanged as a JSON number. For example, 42L
        // is written as 42, while a null id omits the key.
        ExtCLUtils.addObjectToJson(json, "gameId", gameId);
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "nfReqId", nfReqId);
        ExtCLUtils.addObjectToJson(json, "version", version);
        ExtCLUtils.addObjectToJson(json, "webViewId", webViewId);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
