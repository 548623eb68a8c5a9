/*
 * Records whether player attribution should be enabled, as a discrete event carrying a cloud-save
 * id, an install method, a game SDK type and tracking info. The constructor tags the event kind
 * and stores the four values, and toJSONObject adds them as keys on top of the base event's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ShouldEnablePlayerAttribution extends DiscreteEvent {
    private final String cloudSaveId;
    private final String installMethod;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public ShouldEnablePlayerAttribution(String cloudSaveId, String installMethod, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.ShouldEnablePlayerAttribution");
        this.cloudSaveId = cloudSaveId;
        this.installMethod = installMethod;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The base JSON is built first, so these keys land in the same object the parent fills in,
        // each named after its field.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "cloudSaveId", cloudSaveId);
        ExtCLUtils.addObjectToJson(json, "installMethod", installMethod);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
