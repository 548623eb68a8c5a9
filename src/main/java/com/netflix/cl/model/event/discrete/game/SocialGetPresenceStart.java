/*
 * Marks the start of a presence lookup for a set of player ids, as a discrete event also holding
 * the interaction label, game-play session id, game SDK type and tracking info. The constructor
 * tags it and stores the values, and toJSONObject adds each under its field name to the base
 * event's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialGetPresenceStart extends DiscreteEvent {
    private final String[] playerIds;
    private final String interaction;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public SocialGetPresenceStart(String[] playerIds, String interaction, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.SocialGetPresenceStart");
        // The array is stored by reference, not copied, so element changes the caller makes before
        // serialisation appear in the JSON.
        this.playerIds = playerIds;
        this.interaction = interaction;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "playerIds", playerIds);
        ExtCLUtils.addObjectToJson(json, "interaction", interaction);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
