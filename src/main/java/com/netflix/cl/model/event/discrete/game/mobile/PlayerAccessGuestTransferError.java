/*
 * Builds an error event with a TransferType, a count, a duration, detail text, an ErrorType and
 * ErrorDetails. It also holds the transferId and gamePlaySessionId keys used by the other
 * PlayerAccessGuestTransfer events, so records built with the same transfer id share that value.
 * The constructor stores all ten values, and toJSONObject adds them to the base event's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.mobile.TransferType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerAccessGuestTransferError extends DiscreteEvent {
    private final TransferType transferType;
    private final Long count;
    private final Long duration;
    private final String detail;
    private final ErrorType errorType;
    private final String transferId;
    private final ErrorDetails errorDetails;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    /**
     * count and duration sit next to each other and are both Long, so a swap compiles silently.
     * The argument order here differs from PlayerAccessGuestTransferEnd, where count follows
     * debugOnly and duration comes after the error strings.
     */
    public PlayerAccessGuestTransferError(TransferType transferType, Long count, Long duration, String detail, ErrorType errorType, String transferId, ErrorDetails errorDetails, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.PlayerAccessGuestTransferError");
        this.transferType = transferType;
        this.count = count;
        this.duration = duration;
        this.detail = detail;
        this.errorType = errorType;
        this.transferId = transferId;
        this.errorDetails = errorDetails;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Keys are added after the base fields, in the order of the constructor's parameters.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "transferType", transferType);
        ExtCLUtils.addObjectToJson(json, "count", count);
        ExtCLUtils.addObjectToJson(json, "duration", duration);
        ExtCLUtils.addObjectToJson(json, "detail", detail);
        ExtCLUtils.addObjectToJson(json, "errorType", errorType);
        ExtCLUtils.addObjectToJson(json, "transferId", transferId);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
