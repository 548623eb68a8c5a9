/*
 * Logs that a player row was shown, as a discrete event holding the game-play session id, a
 * GamePlayerList value, a row number, a social DB record, the app view, the game SDK type and
 * tracking info. The constructor tags the event and stores everything; toJSONObject writes each
 * field under its name on top of the base event's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GamePlayerList;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.SocialDbRecord;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialPlayerRowPresented extends DiscreteEvent {
    private final String gamePlaySessionId;
    private final GamePlayerList playerList;
    /**
     * row is a boxed Double, so it may be null or fractional; no range check or rounding is
     * applied before serialisation.
     */
    private final Double row;
    private final SocialDbRecord socialDbRecord;
    private final AppView view;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public SocialPlayerRowPresented(String gamePlaySessionId, GamePlayerList playerList, Double row, SocialDbRecord socialDbRecord, AppView view, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.SocialPlayerRowPresented");
        this.gamePlaySessionId = gamePlaySessionId;
        this.playerList = playerList;
        this.row = row;
        this.socialDbRecord = socialDbRecord;
        this.view = view;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Fields go in after the base keys, in the same order as the constructor parameters.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "playerList", playerList);
        ExtCLUtils.addObjectToJson(json, "row", row);
        ExtCLUtils.addObjectToJson(json, "socialDbRecord", socialDbRecord);
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
