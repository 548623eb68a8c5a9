/*
 * Reports a presence status as a discrete event holding the PresenceStatus, a viewer string, the
 * game-play session id, the game SDK type and tracking info. The constructor tags it with its
 * context type and stores the five values unchanged; toJSONObject appends each under its field
 * name to the base event's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.PresenceStatus;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialPresenceUpdated extends DiscreteEvent {
    private final PresenceStatus presenceStatus;
    /**
     * viewer is a plain String with no format check here; SocialPresentActionSheetStart carries a
     * field of the same name and type.
     */
    private final String viewer;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public SocialPresenceUpdated(PresenceStatus presenceStatus, String viewer, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.SocialPresenceUpdated");
        this.presenceStatus = presenceStatus;
        this.viewer = viewer;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "presenceStatus", presenceStatus);
        ExtCLUtils.addObjectToJson(json, "viewer", viewer);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
