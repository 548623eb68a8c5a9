/*
 * Records that an achievement notification was shown, storing an AppView, achievement ids,
 * metadata, a source string, SDK type and tracking info. All six are written onto the base event's
 * JSON, and no session id field is kept.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementNotificationShown extends DiscreteEvent {
    private final AppView view;
    /**
     * May be null or empty. The reference is stored and serialized without a copy or check.
     */
    private final String[] achievementIds;
    private final AchievementMetadata metadata;
    /**
     * Free text; nothing checks it against NotificationSource or any other set of values.
     */
    private final String source;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public AchievementNotificationShown(AppView view, String[] achievementIds, AchievementMetadata metadata, String source, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.AchievementNotificationShown");
        this.view = view;
        this.achievementIds = achievementIds;
        this.metadata = metadata;
        this.source = source;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The base JSON is built first, so these six keys are added to the object that
        // DiscreteEvent returns.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "achievementIds", achievementIds);
        ExtCLUtils.addObjectToJson(json, "metadata", metadata);
        ExtCLUtils.addObjectToJson(json, "source", source);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
