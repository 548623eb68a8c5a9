/*
 * Builds an event with final fields for a ParentalGateLocation, a gate id, an origin string, the
 * SDK type and tracking info. Unlike the other events here, it has no game play session id. The
 * constructor tags the context type, and toJSONObject adds the five fields to the JSON built by
 * the DiscreteEvent base.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.mobile.ParentalGateLocation;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowParentalGate extends DiscreteEvent {
    private final ParentalGateLocation location;
    private final String gateId;
    private final String origin;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    /**
     * gateId and origin are neighbouring Strings, so passing them in the wrong order compiles but
     * swaps their keys in the JSON. No argument is checked for null.
     */
    public ShowParentalGate(ParentalGateLocation location, String gateId, String origin, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.ShowParentalGate");
        this.location = location;
        this.gateId = gateId;
        this.origin = origin;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "location", location);
        ExtCLUtils.addObjectToJson(json, "gateId", gateId);
        ExtCLUtils.addObjectToJson(json, "origin", origin);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
