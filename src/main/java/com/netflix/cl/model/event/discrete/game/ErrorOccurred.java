/*
 * Records a game error as a discrete event. The constructor tags the instance with the context
 * type "game.ErrorOccurred" and stores seven values. toJSONObject later copies them into the JSON
 * built by DiscreteEvent, under keys equal to the field names. The short constructor forwards to
 * the full one with null for the SDK type and tracking info, so those two keys are passed null at
 * serialization.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorOccurred extends DiscreteEvent {
    private final Long timestamp;
    private final ErrorType errorType;
    private final String requestId;
    private final ErrorDetails errorDetails;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public ErrorOccurred(Long timestamp, ErrorType errorType, String requestId, ErrorDetails errorDetails, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        addContextType("game.ErrorOccurred");
        this.timestamp = timestamp;
        this.errorType = errorType;
        this.requestId = requestId;
        this.errorDetails = errorDetails;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    /**
     * Parameter order here is timestamp, requestId, errorType, while the full constructor takes
     * timestamp, errorType, requestId. The two types differ, so a swap fails to compile, but calls
     * between the forms are not interchangeable.
     */
    public ErrorOccurred(Long timestamp, String requestId, ErrorType errorType, ErrorDetails errorDetails, String gamePlaySessionId) {
        this(timestamp, errorType, requestId, errorDetails, gamePlaySessionId, null, null);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        ExtCLUtils.addObjectToJson(json, "errorType", errorType);
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
