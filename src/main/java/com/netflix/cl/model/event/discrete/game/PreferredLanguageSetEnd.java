/*
 * Closes out a preferred-language set request as a discrete event tagged
 * "game.PreferredLanguageSetEnd". It carries the correlation id, the outcome fields (detail,
 * success, error code and name), the count and duration, the language being set, the player id,
 * SDK type and tracking info. toJSONObject appends all eleven to the base JSON in declaration
 * order under keys matching the field names.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferredLanguageSetEnd extends DiscreteEvent {
    private final String correlationId;
    private final String detail;
    private final Boolean success;
    private final Long count;
    private final String errorCode;
    private final String errorName;
    private final Long duration;
    private final String languageId;
    private final String playerId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    /**
     * correlationId is the first parameter here but comes after duration in
     * PreferredLanguageResetEnd. Six of the eleven parameters are Strings, so a misplaced argument
     * still compiles.
     */
    public PreferredLanguageSetEnd(String correlationId, String detail, Boolean success, Long count, String errorCode, String errorName, Long duration, String languageId, String playerId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.PreferredLanguageSetEnd");
        this.correlationId = correlationId;
        this.detail = detail;
        this.success = success;
        this.count = count;
        this.errorCode = errorCode;
        this.errorName = errorName;
        this.duration = duration;
        this.languageId = languageId;
        this.playerId = playerId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "correlationId", correlationId);
        ExtCLUtils.addObjectToJson(json, "detail", detail);
        ExtCLUtils.addObjectToJson(json, "success", success);
        ExtCLUtils.addObjectToJson(json, "count", count);
        ExtCLUtils.addObjectToJson(json, "errorCode", errorCode);
        ExtCLUtils.addObjectToJson(json, "errorName", errorName);
        ExtCLUtils.addObjectToJson(json, "duration", duration);
        // languageId, the one field this event adds over the reset end event, is written between
        // the outcome fields and the player id.
        ExtCLUtils.addObjectToJson(json, "languageId", languageId);
        ExtCLUtils.addObjectToJson(json, "playerId", playerId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
