/*
 * Records the end of an achievement operation with eleven values: source event id, duration,
 * action type, status, correlation id, a success flag, achievement ids, metadata, and the session,
 * SDK and tracking values. Everything is set once in the constructor. toJSONObject adds all eleven
 * to the JSON from DiscreteEvent.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementEventEnd extends DiscreteEvent {
    private final String sourceEventId;
    /**
     * Stored as given, with no unit or minimum enforced, so a negative or null value is handed to
     * ExtCLUtils unchanged.
     */
    private final Long duration;
    private final AchievementActionType actionType;
    private final String status;
    private final String correlationId;
    /**
     * A boxed Boolean, so besides true and false it can be null. status is a separate string and
     * is not derived from this flag.
     */
    private final Boolean success;
    private final String[] achievementIds;
    private final AchievementMetadata metadata;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public AchievementEventEnd(String sourceEventId, Long duration, AchievementActionType actionType, String status, String correlationId, Boolean success, String[] achievementIds, AchievementMetadata metadata, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.AchievementEventEnd");
        this.sourceEventId = sourceEventId;
        this.duration = duration;
        this.actionType = actionType;
        this.status = status;
        this.correlationId = correlationId;
        this.success = success;
        this.achievementIds = achievementIds;
        this.metadata = metadata;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The base fields come first in the same object, then these eleven keys, each written
        // through ExtCLUtils.addObjectToJson with its literal name.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "sourceEventId", sourceEventId);
        ExtCLUtils.addObjectToJson(json, "duration", duration);
        ExtCLUtils.addObjectToJson(json, "actionType", actionType);
        ExtCLUtils.addObjectToJson(json, "status", status);
        ExtCLUtils.addObjectToJson(json, "correlationId", correlationId);
        ExtCLUtils.addObjectToJson(json, "success", success);
        ExtCLUtils.addObjectToJson(json, "achievementIds", achievementIds);
        ExtCLUtils.addObjectToJson(json, "metadata", metadata);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
