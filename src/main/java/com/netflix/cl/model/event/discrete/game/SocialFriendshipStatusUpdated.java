/*
 * Reports a change in a player's friendship status; it has the same five-field shape as
 * SocialBlockStatusUpdated, with a FriendshipStatusAsync in place of the block status. The
 * constructor tags the event as game.SocialFriendshipStatusUpdated, and toJSONObject writes every
 * field, keyed by its name, onto the base event's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.FriendshipStatusAsync;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialFriendshipStatusUpdated extends DiscreteEvent {
    private final FriendshipStatusAsync status;
    private final String playerId;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    /**
     * Fields are assigned without checks, so any argument may be null and is passed straight on to
     * the JSON step.
     */
    public SocialFriendshipStatusUpdated(FriendshipStatusAsync status, String playerId, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.SocialFriendshipStatusUpdated");
        this.status = status;
        this.playerId = playerId;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "status", status);
        ExtCLUtils.addObjectToJson(json, "playerId", playerId);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
