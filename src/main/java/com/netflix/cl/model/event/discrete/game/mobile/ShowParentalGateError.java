/*
 * Records a parental gate on mobile that ended in an error: location, detail, count, error type,
 * gate id, duration and structured error details, plus origin, SDK type and tracking data. Unlike
 * ShowParentalGateEnd, it carries an ErrorType and an ErrorDetails object instead of error code
 * and name strings, and it has no result or debugOnly field. The constructor tags the event and
 * stores the values. toJSONObject adds the ten fields to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.mobile.ParentalGateLocation;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowParentalGateError extends DiscreteEvent {
    private final ParentalGateLocation location;
    private final String detail;
    private final Long count;
    private final ErrorType errorType;
    private final String gateId;
    private final Long duration;
    private final ErrorDetails errorDetails;
    private final String origin;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public ShowParentalGateError(ParentalGateLocation location, String detail, Long count, ErrorType errorType, String gateId, Long duration, ErrorDetails errorDetails, String origin, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        // This is added after whatever DiscreteEvent's constructor sets up, because the implicit
        // super call runs first.
        addContextType("game.mobile.ShowParentalGateError");
        this.location = location;
        this.detail = detail;
        this.count = count;
        this.errorType = errorType;
        this.gateId = gateId;
        this.duration = duration;
        this.errorDetails = errorDetails;
        this.origin = origin;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // errorType and errorDetails are passed to ExtCLUtils as objects, so their JSON form is
        // decided there and in their own types, not here.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "location", location);
        ExtCLUtils.addObjectToJson(json, "detail", detail);
        ExtCLUtils.addObjectToJson(json, "count", count);
        ExtCLUtils.addObjectToJson(json, "errorType", errorType);
        ExtCLUtils.addObjectToJson(json, "gateId", gateId);
        ExtCLUtils.addObjectToJson(json, "duration", duration);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addObjectToJson(json, "origin", origin);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
