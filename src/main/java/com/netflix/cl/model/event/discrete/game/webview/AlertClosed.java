/*
 * Records that a web view alert was closed: game id, timestamp, gameplay session id, the action
 * that closed it, version, alert id, a raw JSON payload, the view and its parent view, a command
 * value, and tracking data. AlertPresented carries the same gameId, alertId, payload, version and
 * view keys, so open and close share names. The constructor tags and stores the eleven values.
 * toJSONObject appends them to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.webview.AlertActionType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertClosed extends DiscreteEvent {
    private final Long gameId;
    private final Long timestamp;
    private final String gamePlaySessionId;
    private final AlertActionType action;
    private final String version;
    private final Long alertId;
    /**
     * The payload is a mutable JSONObject kept by reference. Edits made to it after construction
     * change what toJSONObject writes.
     */
    private final JSONObject payload;
    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;

    public AlertClosed(Long gameId, Long timestamp, String gamePlaySessionId, AlertActionType action, String version, Long alertId, JSONObject payload, AppView view, AppView parentView, CommandValue command, TrackingInfo trackingInfo) {
        addContextType("game.webview.AlertClosed");
        this.gameId = gameId;
        this.timestamp = timestamp;
        this.gamePlaySessionId = gamePlaySessionId;
        this.action = action;
        this.version = version;
        this.alertId = alertId;
        this.payload = payload;
        this.view = view;
        this.parentView = parentView;
        this.command = command;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "gameId", gameId);
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        // action is an AlertActionType. AlertPresented has no such field, so only the closing
        // event says how the alert was dismissed.
        ExtCLUtils.addObjectToJson(json, "action", action);
        ExtCLUtils.addObjectToJson(json, "version", version);
        ExtCLUtils.addObjectToJson(json, "alertId", alertId);
        ExtCLUtils.addObjectToJson(json, "payload", payload);
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addObjectToJson(json, "command", command);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
