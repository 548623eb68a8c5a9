/*
 * Records that a web view alert was shown: game id, timestamp, gameplay session id, version, alert
 * id, a raw JSON payload, the view, an error flag and tracking data. The constructor tags and
 * stores the nine values. toJSONObject adds them to DiscreteEvent's JSON under their field names.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertPresented extends DiscreteEvent {
    private final Long gameId;
    private final Long timestamp;
    private final String gamePlaySessionId;
    private final String version;
    private final Long alertId;
    /**
     * The same JSONObject the caller passed is kept, so later edits to it reach the serialized
     * event.
     */
    private final JSONObject payload;
    private final AppView view;
    /**
     * isError is a Boolean rather than a boolean, so a caller may pass null instead of true or
     * false.
     */
    private final Boolean isError;
    private final TrackingInfo trackingInfo;

    public AlertPresented(Long gameId, Long timestamp, String gamePlaySessionId, String version, Long alertId, JSONObject payload, AppView view, Boolean isError, TrackingInfo trackingInfo) {
        addContextType("game.webview.AlertPresented");
        this.gameId = gameId;
        this.timestamp = timestamp;
        this.gamePlaySessionId = gamePlaySessionId;
        this.version = version;
        this.alertId = alertId;
        this.payload = payload;
        this.view = view;
        this.isError = isError;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "gameId", gameId);
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "version", version);
        ExtCLUtils.addObjectToJson(json, "alertId", alertId);
        ExtCLUtils.addObjectToJson(json, "payload", payload);
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "isError", isError);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
