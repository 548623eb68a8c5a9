/*
 * Records the completion of a leaderboard operation as a discrete event tagged
 * "game.LeaderboardEventCompleted". It holds the leaderboard id, a free-text request status, the
 * LeaderboardService value, two request ids, the session id, SDK type and tracking info. The
 * constructor only stores them, and toJSONObject appends all eight to the base JSON in declaration
 * order.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardEventCompleted extends DiscreteEvent {
    private final String leaderboardId;
    /**
     * The status is a plain String, not an enum, so any value is accepted and written out as
     * given.
     */
    private final String requestStatus;
    private final LeaderboardService service;
    private final String leaderboardRequestId;
    private final String requestId;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    /**
     * Six of the eight parameters are Strings, including leaderboardRequestId and requestId side
     * by side, so swapped arguments compile without error.
     */
    public LeaderboardEventCompleted(String leaderboardId, String requestStatus, LeaderboardService service, String leaderboardRequestId, String requestId, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.LeaderboardEventCompleted");
        this.leaderboardId = leaderboardId;
        this.requestStatus = requestStatus;
        this.service = service;
        this.leaderboardRequestId = leaderboardRequestId;
        this.requestId = requestId;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "leaderboardId", leaderboardId);
        ExtCLUtils.addObjectToJson(json, "requestStatus", requestStatus);
        // Serialized under the key "service", not under the type name.
        ExtCLUtils.addObjectToJson(json, "service", service);
        ExtCLUtils.addObjectToJson(json, "leaderboardRequestId", leaderboardRequestId);
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
