/*
 * Marks the start of presenting an action sheet, as a discrete event with the sheet type, a viewer
 * string, an interaction label, the game-play session id, the game SDK type and tracking info. The
 * constructor tags it with game.SocialPresentActionSheetStart and stores each value; toJSONObject
 * then adds all six to the base event's JSON under their field names, sheet type first.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.SocialPresentActionSheetTypes;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialPresentActionSheetStart extends DiscreteEvent {
    /**
     * sheetType keeps the SocialPresentActionSheetTypes value itself; its JSON form is whatever
     * ExtCLUtils.addObjectToJson produces for that type.
     */
    private final SocialPresentActionSheetTypes sheetType;
    private final String viewer;
    private final String interaction;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public SocialPresentActionSheetStart(SocialPresentActionSheetTypes sheetType, String viewer, String interaction, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.SocialPresentActionSheetStart");
        this.sheetType = sheetType;
        this.viewer = viewer;
        this.interaction = interaction;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "sheetType", sheetType);
        ExtCLUtils.addObjectToJson(json, "viewer", viewer);
        ExtCLUtils.addObjectToJson(json, "interaction", interaction);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
