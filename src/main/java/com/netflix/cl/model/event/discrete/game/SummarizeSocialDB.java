/*
 * Stores an array of SocialDbRecord entries with session, SDK and tracking values, and
 * toJSONObject appends all four to the JSON built by DiscreteEvent.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.SocialDbRecord;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SummarizeSocialDB extends DiscreteEvent {
    private final SocialDbRecord[] records;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public SummarizeSocialDB(SocialDbRecord[] records, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        // The tag string is separate from the class name in code, so renaming the class does not
        // change what is registered here.
        addContextType("game.SummarizeSocialDB");
        this.records = records;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // The whole array goes through one call under a single key, and how its elements are
        // rendered is left to ExtCLUtils.addObjectToJson.
        ExtCLUtils.addObjectToJson(json, "records", records);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
