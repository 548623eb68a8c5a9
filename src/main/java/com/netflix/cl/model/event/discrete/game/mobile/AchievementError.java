/*
 * Reports an achievement error through thirteen values: action type, delay, status, achievement
 * ids, count, duration, detail text, an ErrorType, correlation id, ErrorDetails, session id, SDK
 * type and tracking info. The constructor stores each value without checks. toJSONObject appends
 * them in that order to the JSON from DiscreteEvent.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementError extends DiscreteEvent {
    private final AchievementActionType actionType;
    /**
     * delay, count and duration are all boxed Longs, so any of them may be null, and no range or
     * sign check is made on them.
     */
    private final Long delay;
    private final String status;
    private final String[] achievementIds;
    private final Long count;
    private final Long duration;
    private final String detail;
    /**
     * Two structured error values sit side by side here: this ErrorType and the ErrorDetails
     * below, along with the free-text detail above. None of the three is derived from the others.
     */
    private final ErrorType errorType;
    private final String correlationId;
    private final ErrorDetails errorDetails;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public AchievementError(AchievementActionType actionType, Long delay, String status, String[] achievementIds, Long count, Long duration, String detail, ErrorType errorType, String correlationId, ErrorDetails errorDetails, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        // The tag is added first. The fields are final, so none can be reassigned after
        // construction; only array contents can still change.
        addContextType("game.mobile.AchievementError");
        this.actionType = actionType;
        this.delay = delay;
        this.status = status;
        this.achievementIds = achievementIds;
        this.count = count;
        this.duration = duration;
        this.detail = detail;
        this.errorType = errorType;
        this.correlationId = correlationId;
        this.errorDetails = errorDetails;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "actionType", actionType);
        ExtCLUtils.addObjectToJson(json, "delay", delay);
        ExtCLUtils.addObjectToJson(json, "status", status);
        ExtCLUtils.addObjectToJson(json, "achievementIds", achievementIds);
        ExtCLUtils.addObjectToJson(json, "count", count);
        ExtCLUtils.addObjectToJson(json, "duration", duration);
        ExtCLUtils.addObjectToJson(json, "detail", detail);
        // errorType and errorDetails are written under separate keys, so one does not take the
        // place of the other in the output.
        ExtCLUtils.addObjectToJson(json, "errorType", errorType);
        ExtCLUtils.addObjectToJson(json, "correlationId", correlationId);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
