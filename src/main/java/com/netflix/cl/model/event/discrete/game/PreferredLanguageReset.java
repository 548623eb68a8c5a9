/*
 * Logs a request to reset a player's preferred language as a discrete event tagged
 * "game.PreferredLanguageReset". It carries a correlation id, which PreferredLanguageResetCached
 * and PreferredLanguageResetEnd also carry, plus the player id, SDK type and tracking info.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferredLanguageReset extends DiscreteEvent {
    private final String correlationId;
    private final String playerId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    /**
     * correlationId comes before playerId; both are Strings, so the compiler does not check their
     * order. No gamePlaySessionId is recorded for language events.
     */
    public PreferredLanguageReset(String correlationId, String playerId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.PreferredLanguageReset");
        this.correlationId = correlationId;
        this.playerId = playerId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "correlationId", correlationId);
        ExtCLUtils.addObjectToJson(json, "playerId", playerId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
