/*
 * Marks the end of removing a friend, as a discrete event naming the single player id involved and
 * carrying outcome values (detail, debug flag, count, error code and name, duration) plus the
 * dialog id, game-play session id, game SDK type and tracking info. The constructor tags it as
 * game.SocialRemoveFriendEnd and keeps every argument as passed; toJSONObject writes each to the
 * base event's JSON under its field name.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialRemoveFriendEnd extends DiscreteEvent {
    /**
     * A single playerId here, where the list End events take a playerIds array, so the JSON key is
     * playerId rather than playerIds.
     */
    private final String playerId;
    private final String detail;
    private final Boolean debugOnly;
    private final Long count;
    private final String errorCode;
    private final String errorName;
    private final Long duration;
    private final String dialogId;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public SocialRemoveFriendEnd(String playerId, String detail, Boolean debugOnly, Long count, String errorCode, String errorName, Long duration, String dialogId, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.SocialRemoveFriendEnd");
        this.playerId = playerId;
        this.detail = detail;
        this.debugOnly = debugOnly;
        this.count = count;
        this.errorCode = errorCode;
        this.errorName = errorName;
        this.duration = duration;
        this.dialogId = dialogId;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The base event's JSON is built first, and these eleven keys are added to it in
        // declaration order before it is returned.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "playerId", playerId);
        ExtCLUtils.addObjectToJson(json, "detail", detail);
        ExtCLUtils.addObjectToJson(json, "debugOnly", debugOnly);
        ExtCLUtils.addObjectToJson(json, "count", count);
        ExtCLUtils.addObjectToJson(json, "errorCode", errorCode);
        ExtCLUtils.addObjectToJson(json, "errorName", errorName);
        ExtCLUtils.addObjectToJson(json, "duration", duration);
        ExtCLUtils.addObjectToJson(json, "dialogId", dialogId);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
