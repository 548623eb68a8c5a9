/*
 * Records, as a discrete event, how a parental gate on mobile finished: where it was shown, its
 * result, detail, error code and name, count, duration, origin, gate id, SDK type and tracking
 * data. The constructor tags the event with its context type and stores each value unchanged in a
 * final field. toJSONObject then starts from DiscreteEvent's JSON and adds one key for each of the
 * twelve fields. Nothing can change after construction, so the JSON holds exactly what the caller
 * passed in.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.mobile.ParentalGateLocation;
import com.netflix.cl.model.game.mobile.ParentalGateResult;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowParentalGateEnd extends DiscreteEvent {
    private final ParentalGateLocation location;
    private final ParentalGateResult result;
    private final String detail;
    /**
     * debugOnly, count and duration are boxed types, so a caller can pass null instead of a value;
     * nothing in this class unboxes them.
     */
    private final Boolean debugOnly;
    private final Long count;
    private final String errorCode;
    private final String gateId;
    private final String errorName;
    private final Long duration;
    private final String origin;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public ShowParentalGateEnd(ParentalGateLocation location, ParentalGateResult result, String detail, Boolean debugOnly, Long count, String errorCode, String gateId, String errorName, Long duration, String origin, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        // This runs after the implicit DiscreteEvent constructor call, and its string is the class
        // name under the game.mobile prefix.
        addContextType("game.mobile.ShowParentalGateEnd");
        this.location = location;
        this.result = result;
        this.detail = detail;
        this.debugOnly = debugOnly;
        this.count = count;
        this.errorCode = errorCode;
        this.gateId = gateId;
        this.errorName = errorName;
        this.duration = duration;
        this.origin = origin;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The quoted keys below are the wire names. Renaming a Java field does not change the JSON
        // unless the string is changed as well.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "location", location);
        ExtCLUtils.addObjectToJson(json, "result", result);
        ExtCLUtils.addObjectToJson(json, "detail", detail);
        ExtCLUtils.addObjectToJson(json, "debugOnly", debugOnly);
        ExtCLUtils.addObjectToJson(json, "count", count);
        ExtCLUtils.addObjectToJson(json, "errorCode", errorCode);
        ExtCLUtils.addObjectToJson(json, "gateId", gateId);
        ExtCLUtils.addObjectToJson(json, "errorName", errorName);
        ExtCLUtils.addObjectToJson(json, "duration", duration);
        ExtCLUtils.addObjectToJson(json, "origin", origin);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
