/*
 * Captures a player's identity state for a gameplay session as a discrete event tagged
 * "game.PlayerStateEvent". A player id and a guest player id sit alongside the session id, SDK
 * type and tracking info, and toJSONObject adds all five to the base JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerStateEvent extends DiscreteEvent {
    private final String playerId;
    private final String guestPlayerId;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    /**
     * The two ids are independent Strings with no check that either one is set. playerId comes
     * first, so passing them swapped still compiles.
     */
    public PlayerStateEvent(String playerId, String guestPlayerId, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.PlayerStateEvent");
        this.playerId = playerId;
        this.guestPlayerId = guestPlayerId;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "playerId", playerId);
        ExtCLUtils.addObjectToJson(json, "guestPlayerId", guestPlayerId);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
