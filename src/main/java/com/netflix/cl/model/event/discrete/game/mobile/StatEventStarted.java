/*
 * Marks the start of a stat operation: the stat item, the stats service, an action string, the
 * gameplay session id, SDK type and tracking data. The constructor tags and stores the values, and
 * toJSONObject adds the six keys to the parent's JSON. StatEventCompleted uses the same key names
 * for the shared fields and, in place of action, adds error and timing fields.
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

public class StatEventStarted extends DiscreteEvent {
    private final StatItem statItem;
    private final StatsService service;
    /**
     * action is a plain String. Nothing in this class limits which values it can take.
     */
    private final String action;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public StatEventStarted(StatItem statItem, StatsService service, String action, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.StatEventStarted");
        this.statItem = statItem;
        this.service = service;
        this.action = action;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "statItem", statItem);
        ExtCLUtils.addObjectToJson(json, "service", service);
        ExtCLUtils.addObjectToJson(json, "action", action);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
