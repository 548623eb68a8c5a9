/*
 * Holds a session id, a caller-supplied in-game context type string, SDK type, game id and
 * tracking info. It writes all five onto the JSON returned by DiscreteEvent.
 */
package com.netflix.cl.model.event.discrete.game.inGame;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class InGameEventBase extends DiscreteEvent {
    private final String gamePlaySessionId;
    /**
     * Free-form text from the caller, separate from the fixed tag registered in the constructor;
     * nothing here checks its value.
     */
    private final String inGameContextType;
    private final GameSdkType gameSdkType;
    /**
     * A boxed Long, so it may be null, and no default is applied in its place.
     */
    private final Long gameId;
    private final TrackingInfo trackingInfo;

    public InGameEventBase(String gamePlaySessionId, String inGameContextType, GameSdkType gameSdkType, Long gameId, TrackingInfo trackingInfo) {
        addContextType("game.inGame.InGameEventBase");
        this.gamePlaySessionId = gamePlaySessionId;
        this.inGameContextType = inGameContextType;
        this.gameSdkType = gameSdkType;
        this.gameId = gameId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "inGameContextType", inGameContextType);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        // A null gameId reaches ExtCLUtils unchanged, as do the other fields.
        ExtCLUtils.addObjectToJson(json, "gameId", gameId);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
