/*
 * Builds an event with final fields for an access id, a game play session id, the SDK type and
 * tracking info. The constructor tags the context type, and toJSONObject adds the four fields to
 * the base JSON under keys that match their names.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerAccessCheck extends DiscreteEvent {
    private final String accessId;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    /**
     * The arguments are stored as given with no null checks. The accessId here uses the same key
     * as PlayerAccessCheckEnd and PlayerAccessCheckError, so records built from one id share that
     * value.
     */
    public PlayerAccessCheck(String accessId, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.PlayerAccessCheck");
        this.accessId = accessId;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "accessId", accessId);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
