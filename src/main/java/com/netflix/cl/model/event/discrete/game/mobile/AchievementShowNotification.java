/*
 * Groups eight values for an achievement notification: action type, correlation id, achievement
 * ids, metadata, a NotificationSource, session id, SDK type and tracking info. toJSONObject writes
 * all eight onto the base event's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.NotificationSource;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementShowNotification extends DiscreteEvent {
    private final AchievementActionType actionType;
    /**
     * Supplied by the caller and stored as given, so a null stays null.
     */
    private final String correlationId;
    private final String[] achievementIds;
    private final AchievementMetadata metadata;
    /**
     * Typed as NotificationSource, whereas the Shown and Selected events take source as a String.
     * The key name source is the same in all three, so the same key carries values of different
     * Java types across these events.
     */
    private final NotificationSource source;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public AchievementShowNotification(AchievementActionType actionType, String correlationId, String[] achievementIds, AchievementMetadata metadata, NotificationSource source, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.AchievementShowNotification");
        this.actionType = actionType;
        this.correlationId = correlationId;
        this.achievementIds = achievementIds;
        this.metadata = metadata;
        this.source = source;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "actionType", actionType);
        ExtCLUtils.addObjectToJson(json, "correlationId", correlationId);
        ExtCLUtils.addObjectToJson(json, "achievementIds", achievementIds);
        ExtCLUtils.addObjectToJson(json, "metadata", metadata);
        ExtCLUtils.addObjectToJson(json, "source", source);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
