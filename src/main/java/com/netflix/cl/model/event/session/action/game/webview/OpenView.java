/*
 * OpenView records a game web view being opened. It holds the game id, three AppView values, a
 * session id, an arbitrary payload, a version and tracking info. toJSONObject writes each non-null
 * one after Action's keys, converting the payload by its runtime type.
 */
package com.netflix.cl.model.event.session.action.game.webview;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.action.Action;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenView extends Action {
    private final Long gameId;
    private final AppView view;
    private final AppView parentView;
    private final AppView viewId;
    private final String gamePlaySessionId;
    /**
     * payload is typed Object, so its JSON form is chosen when it is serialized rather than here.
     */
    private final Object payload;
    private final String version;
    private final TrackingInfo trackingInfo;

    public OpenView(Long gameId, AppView view, AppView parentView, AppView viewId, String gamePlaySessionId, Object payload, String version, TrackingInfo trackingInfo) {
        addContextType("game.webview.OpenView");
        this.gameId = gameId;
        this.view = view;
        this.parentView = parentView;
        this.viewId = viewId;
        this.gamePlaySessionId = gamePlaySessionId;
        this.payload = payload;
        this.version = version;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "gameId", gameId);
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addObjectToJson(json, "viewId", viewId);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        // For the payload, toJsonValue picks the form at run time. A Map becomes a nested object
        // without its null-valued entries, a List becomes an array, and a type it does not
        // otherwise know becomes its toString text.
        ExtCLUtils.addObjectToJson(json, "payload", payload);
        ExtCLUtils.addObjectToJson(json, "version", version);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
