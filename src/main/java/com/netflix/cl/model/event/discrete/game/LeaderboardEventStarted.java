/*
 * Records the start of a leaderboard operation as a discrete event tagged
 * "game.LeaderboardEventStarted". It holds the leaderboard id, an operation id, the
 * LeaderboardService value, the session id, SDK type and tracking info, all appended to the base
 * JSON under keys matching the field names.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardEventStarted extends DiscreteEvent {
    private final String leaderboardId;
    /**
     * The start event carries operationId, while LeaderboardEventCompleted carries
     * leaderboardRequestId and requestId instead. Nothing in either class links them, so pairing a
     * start with its completion is left to the caller.
     */
    private final String operationId;
    private final LeaderboardService service;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public LeaderboardEventStarted(String leaderboardId, String operationId, LeaderboardService service, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.LeaderboardEventStarted");
        this.leaderboardId = leaderboardId;
        this.operationId = operationId;
        this.service = service;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "leaderboardId", leaderboardId);
        ExtCLUtils.addObjectToJson(json, "operationId", operationId);
        ExtCLUtils.addObjectToJson(json, "service", service);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
