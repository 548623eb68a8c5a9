/*
 * Builds an event with final fields for a TransferType, a transfer id, a game play session id, the
 * SDK type and tracking info. The transferId key is also written by PlayerAccessGuestTransferEnd
 * and PlayerAccessGuestTransferError, so records built with one id carry matching values.
 * toJSONObject adds all five fields to the base event's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.mobile.TransferType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerAccessGuestTransfer extends DiscreteEvent {
    private final TransferType transferType;
    private final String transferId;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    /**
     * Values are kept exactly as passed, nulls included, because there is no validation. How each
     * value is turned into JSON is left to ExtCLUtils.addObjectToJson.
     */
    public PlayerAccessGuestTransfer(TransferType transferType, String transferId, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.PlayerAccessGuestTransfer");
        this.transferType = transferType;
        this.transferId = transferId;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "transferType", transferType);
        ExtCLUtils.addObjectToJson(json, "transferId", transferId);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
