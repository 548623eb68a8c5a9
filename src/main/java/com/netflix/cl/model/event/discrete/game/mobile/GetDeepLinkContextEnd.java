/*
 * Records the completion of reading a deep link's context. It holds the same fields as
 * CreateDeepLinkEnd plus sender, so payload, link id, size, error type and message, entry point
 * and timestamp all travel as plain values. The constructor tags the context type and stores the
 * twelve values. toJSONObject adds each one to the superclass's JSON under a key spelled like its
 * field.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDeepLinkContextEnd extends DiscreteEvent {
    private final String payload;
    /**
     * The only field absent from CreateDeepLinkEnd; it sits second both in the constructor and in
     * the JSON order.
     */
    private final String sender;
    private final String linkId;
    private final String detail;
    /**
     * Stored as passed and never computed from payload, so a caller could report 12 bytes for any
     * payload string, or pass null.
     */
    private final Long payloadSizeBytes;
    private final String errorType;
    private final String entryPoint;
    private final String errorMessage;
    private final Long timestamp;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public GetDeepLinkContextEnd(String payload, String sender, String linkId, String detail, Long payloadSizeBytes, String errorType, String entryPoint, String errorMessage, Long timestamp, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.mobile.GetDeepLinkContextEnd");
        this.payload = payload;
        this.sender = sender;
        this.linkId = linkId;
        this.detail = detail;
        this.payloadSizeBytes = payloadSizeBytes;
        this.errorType = errorType;
        this.entryPoint = entryPoint;
        this.errorMessage = errorMessage;
        this.timestamp = timestamp;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Errors arrive as two free strings, errorType and errorMessage, rather than the ErrorType
        // enum used by the Error events.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "payload", payload);
        ExtCLUtils.addObjectToJson(json, "sender", sender);
        ExtCLUtils.addObjectToJson(json, "linkId", linkId);
        ExtCLUtils.addObjectToJson(json, "detail", detail);
        ExtCLUtils.addObjectToJson(json, "payloadSizeBytes", payloadSizeBytes);
        ExtCLUtils.addObjectToJson(json, "errorType", errorType);
        ExtCLUtils.addObjectToJson(json, "entryPoint", entryPoint);
        ExtCLUtils.addObjectToJson(json, "errorMessage", errorMessage);
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
