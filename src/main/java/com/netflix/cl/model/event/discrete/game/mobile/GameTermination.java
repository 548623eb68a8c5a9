/*
 * Records how a game ended. It carries a timestamp, a TerminationType, whether the game was in the
 * foreground, a reason and an ErrorDetails object, plus the session, SDK type and tracking values.
 * The constructor tags the context type and stores the eight values. toJSONObject adds each one to
 * the superclass's JSON under a key named like its field.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.TerminationType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTermination extends DiscreteEvent {
    /**
     * A primitive long, unlike the boxed timestamps in the deep-link events, so a caller must
     * supply a number and the field can never be null.
     */
    private final long timestamp;
    private final TerminationType terminationType;
    /**
     * Boxed Boolean, so the foreground state may be null as well as true or false.
     */
    private final Boolean isForeground;
    private final String reason;
    private final ErrorDetails errorDetails;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public GameTermination(long timestamp, TerminationType terminationType, Boolean isForeground, String reason, ErrorDetails errorDetails, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.GameTermination");
        this.timestamp = timestamp;
        this.terminationType = terminationType;
        this.isForeground = isForeground;
        this.reason = reason;
        this.errorDetails = errorDetails;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // Because the field is primitive, this key is always handed a number and never null.
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        ExtCLUtils.addObjectToJson(json, "terminationType", terminationType);
        ExtCLUtils.addObjectToJson(json, "isForeground", isForeground);
        ExtCLUtils.addObjectToJson(json, "reason", reason);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
