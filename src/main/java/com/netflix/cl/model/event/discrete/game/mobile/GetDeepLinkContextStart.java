/*
 * Records the start of reading a deep link's context: whether it came from a notification, a token
 * and a link id, with the session, SDK and tracking values. toJSONObject appends the six values to
 * the superclass's JSON under keys matching the field names.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDeepLinkContextStart extends DiscreteEvent {
    /**
     * Boxed Boolean, so it may be null as well as true or false.
     */
    private final Boolean fromNotification;
    /**
     * Serialized as given under the "token" key; nothing in this class shortens or masks it.
     */
    private final String token;
    private final String linkId;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public GetDeepLinkContextStart(Boolean fromNotification, String token, String linkId, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.GetDeepLinkContextStart");
        this.fromNotification = fromNotification;
        this.token = token;
        this.linkId = linkId;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "fromNotification", fromNotification);
        ExtCLUtils.addObjectToJson(json, "token", token);
        ExtCLUtils.addObjectToJson(json, "linkId", linkId);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
