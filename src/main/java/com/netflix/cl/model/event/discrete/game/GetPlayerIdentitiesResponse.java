/*
 * Logs the answer to a player identity lookup as a discrete event tagged
 * "game.GetPlayerIdentitiesResponse". It holds a service status, an array of per-player results,
 * the trace id that links it to GetPlayerIdentitiesRequest, and the SDK type and tracking info.
 * toJSONObject adds these five values to the base JSON under keys named after the fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.PlayerIdentityResult;
import com.netflix.cl.model.game.PlayerIdentityServiceStatus;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPlayerIdentitiesResponse extends DiscreteEvent {
    private final PlayerIdentityServiceStatus serviceStatus;
    private final PlayerIdentityResult[] results;
    private final String traceId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public GetPlayerIdentitiesResponse(PlayerIdentityServiceStatus serviceStatus, PlayerIdentityResult[] results, String traceId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.GetPlayerIdentitiesResponse");
        this.serviceStatus = serviceStatus;
        // Stored by reference like the request's playerIds, so the serialized results reflect the
        // array's contents at the time toJSONObject is called.
        this.results = results;
        this.traceId = traceId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "serviceStatus", serviceStatus);
        ExtCLUtils.addObjectToJson(json, "results", results);
        ExtCLUtils.addObjectToJson(json, "traceId", traceId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
