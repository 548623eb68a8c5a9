/*
 * Builds an event with two Boolean flags (accessOk and eligible), detail text, a count, an error
 * code and name, and a duration. It also holds the accessId and gamePlaySessionId keys that
 * PlayerAccessCheck writes. Values are fixed at construction, and toJSONObject adds them to the
 * base event's JSON in field order.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerAccessCheckEnd extends DiscreteEvent {
    private final Boolean accessOk;
    private final String detail;
    private final Boolean eligible;
    private final Long count;
    private final String errorCode;
    private final String errorName;
    private final Long duration;
    private final String accessId;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    /**
     * Both accessOk and eligible are Boolean, and passing one in place of the other compiles but
     * swaps the flags in the JSON. The same holds for count and duration (Long) and for errorCode
     * and errorName (String). Any argument may be null because the fields are boxed types or
     * references.
     */
    public PlayerAccessCheckEnd(Boolean accessOk, String detail, Boolean eligible, Long count, String errorCode, String errorName, Long duration, String accessId, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.PlayerAccessCheckEnd");
        this.accessOk = accessOk;
        this.detail = detail;
        this.eligible = eligible;
        this.count = count;
        this.errorCode = errorCode;
        this.errorName = errorName;
        this.duration = duration;
        this.accessId = accessId;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The base JSON comes first so these keys extend it. A JSONException thrown while building
        // it or adding a field reaches the caller unchanged.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "accessOk", accessOk);
        ExtCLUtils.addObjectToJson(json, "detail", detail);
        ExtCLUtils.addObjectToJson(json, "eligible", eligible);
        ExtCLUtils.addObjectToJson(json, "count", count);
        ExtCLUtils.addObjectToJson(json, "errorCode", errorCode);
        ExtCLUtils.addObjectToJson(json, "errorName", errorName);
        ExtCLUtils.addObjectToJson(json, "duration", duration);
        ExtCLUtils.addObjectToJson(json, "accessId", accessId);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
