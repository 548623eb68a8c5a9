/*
 * Carries ten values for an achievement action: source event id, delay, action type, status text,
 * correlation id, achievement ids and metadata, plus session, SDK and tracking values. The
 * constructor fixes all ten fields once. toJSONObject copies each of them, in declaration order,
 * onto the JSON produced by DiscreteEvent.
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

public class AchievementDelayedDelivery extends DiscreteEvent {
    private final String sourceEventId;
    /**
     * No unit is fixed here, and the value is stored exactly as given, null included.
     */
    private final Long delay;
    private final AchievementActionType actionType;
    private final String status;
    private final String correlationId;
    /**
     * Stored by reference, so the ids serialized are whatever the array holds when toJSONObject
     * runs, not when the event was built.
     */
    private final String[] achievementIds;
    private final AchievementMetadata metadata;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public AchievementDelayedDelivery(String sourceEventId, Long delay, AchievementActionType actionType, String status, String correlationId, String[] achievementIds, AchievementMetadata metadata, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.AchievementDelayedDelivery");
        this.sourceEventId = sourceEventId;
        this.delay = delay;
        this.actionType = actionType;
        this.status = status;
        this.correlationId = correlationId;
        this.achievementIds = achievementIds;
        this.metadata = metadata;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Each later call adds one key to this object. The key strings match the field names only
        // by hand, so renaming a field leaves its JSON key unchanged.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "sourceEventId", sourceEventId);
        ExtCLUtils.addObjectToJson(json, "delay", delay);
        ExtCLUtils.addObjectToJson(json, "actionType", actionType);
        ExtCLUtils.addObjectToJson(json, "status", status);
        ExtCLUtils.addObjectToJson(json, "correlationId", correlationId);
        ExtCLUtils.addObjectToJson(json, "achievementIds", achievementIds);
        ExtCLUtils.addObjectToJson(json, "metadata", metadata);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
