/*
 * Records the start of an achievement operation. The constructor stores a correlation id,
 * achievement ids, action type and metadata with session, SDK and tracking values, and
 * toJSONObject writes all seven onto the base event's JSON. Unlike the end and error events, it
 * carries no duration, delay or status.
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

public class AchievementEventStart extends DiscreteEvent {
    /**
     * Supplied by the caller; nothing here generates or checks it. AchievementEventEnd,
     * AchievementError and the other achievement events in this package take a correlationId
     * constructor argument as well.
     */
    private final String correlationId;
    /**
     * The array is kept by reference, and its contents are read only when toJSONObject runs.
     */
    private final String[] achievementIds;
    private final AchievementActionType actionType;
    private final AchievementMetadata metadata;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public AchievementEventStart(String correlationId, String[] achievementIds, AchievementActionType actionType, AchievementMetadata metadata, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.AchievementEventStart");
        this.correlationId = correlationId;
        this.achievementIds = achievementIds;
        this.actionType = actionType;
        this.metadata = metadata;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "correlationId", correlationId);
        ExtCLUtils.addObjectToJson(json, "achievementIds", achievementIds);
        ExtCLUtils.addObjectToJson(json, "actionType", actionType);
        ExtCLUtils.addObjectToJson(json, "metadata", metadata);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
