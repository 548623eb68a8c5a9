/*
 * Records the end of a stat operation against a stats service in a mobile game: the stat item and
 * name, error message, code and name, detail, expiry and duration, all tied to a gameplay session
 * id, SDK type and tracking data. StatEventStarted carries the same statItem, service,
 * gamePlaySessionId, gameSdkType and trackingInfo keys, so the two events share those names. The
 * constructor tags and stores the values. toJSONObject appends the twelve fields to the parent's
 * JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class StatEventCompleted extends DiscreteEvent {
    private final StatItem statItem;
    private final StatsService service;
    private final String errorMessage;
    private final String detail;
    /**
     * expiry and duration are plain Long values with no unit attached in this class; their meaning
     * comes from the caller.
     */
    private final Long expiry;
    private final String errorCode;
    private final String statName;
    private final String errorName;
    private final Long duration;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public StatEventCompleted(StatItem statItem, StatsService service, String errorMessage, String detail, Long expiry, String errorCode, String statName, String errorName, Long duration, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        // The tag is the class name under game.mobile.
        addContextType("game.mobile.StatEventCompleted");
        this.statItem = statItem;
        this.service = service;
        this.errorMessage = errorMessage;
        this.detail = detail;
        this.expiry = expiry;
        this.errorCode = errorCode;
        this.statName = statName;
        this.errorName = errorName;
        this.duration = duration;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "statItem", statItem);
        // The key is "service", not the type name StatsService; consumers see this string.
        ExtCLUtils.addObjectToJson(json, "service", service);
        ExtCLUtils.addObjectToJson(json, "errorMessage", errorMessage);
        ExtCLUtils.addObjectToJson(json, "detail", detail);
        ExtCLUtils.addObjectToJson(json, "expiry", expiry);
        ExtCLUtils.addObjectToJson(json, "errorCode", errorCode);
        ExtCLUtils.addObjectToJson(json, "statName", statName);
        ExtCLUtils.addObjectToJson(json, "errorName", errorName);
        ExtCLUtils.addObjectToJson(json, "duration", duration);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
