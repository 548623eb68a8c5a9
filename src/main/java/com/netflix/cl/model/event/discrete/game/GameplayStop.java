/*
 * Marks the end of a gameplay session as a discrete event tagged "game.GameplayStop". It carries
 * the play duration alongside the session id, SDK type and tracking info. Its shape matches
 * GameHeartbeat field for field and differs only in the context type.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GameplayStop extends DiscreteEvent {
    private final Long duration;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public GameplayStop(Long duration, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.GameplayStop");
        this.duration = duration;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    /**
     * Convenience form that forwards null for the SDK type and tracking info, so only the duration
     * and session id carry caller data.
     */
    public GameplayStop(Long duration, String gamePlaySessionId) {
        this(duration, gamePlaySessionId, null, null);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "duration", duration);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
