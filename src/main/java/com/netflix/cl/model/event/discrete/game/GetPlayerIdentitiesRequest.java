/*
 * Logs a lookup of player identities as a discrete event tagged "game.GetPlayerIdentitiesRequest".
 * It is keyed by a trace id rather than a session id, and GetPlayerIdentitiesResponse carries the
 * same trace id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPlayerIdentitiesRequest extends DiscreteEvent {
    private final String[] playerIds;
    private final String traceId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public GetPlayerIdentitiesRequest(String[] playerIds, String traceId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.GetPlayerIdentitiesRequest");
        // The caller's array is kept by reference, not copied, so changes made to it before
        // toJSONObject runs appear in the output.
        this.playerIds = playerIds;
        this.traceId = traceId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // The array is handed whole to addObjectToJson; an empty array or null goes through
        // unchanged from this code.
        ExtCLUtils.addObjectToJson(json, "playerIds", playerIds);
        ExtCLUtils.addObjectToJson(json, "traceId", traceId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
