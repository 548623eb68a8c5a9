/*
 * Describes one cloud-save write request with thirteen values: trace, snapshot, slot and request
 * ids, payload and data sizes, status code, status name, a CloudSaveRequestStatus, a
 * CloudSaveWriteType, and the session, SDK and tracking values. Its fields and keys match
 * CloudSaveReadRequest one for one, except that writeType stands where that class has readType.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.CloudSaveRequestStatus;
import com.netflix.cl.model.game.CloudSaveWriteType;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudSaveWriteRequest extends DiscreteEvent {
    private final String traceId;
    private final String snapshotId;
    /**
     * A boxed Double with no unit or range fixed here, so zero, negative and null values are
     * stored unchanged.
     */
    private final Double payloadSize;
    private final String statusCode;
    private final String slotId;
    private final Double dataSize;
    private final String statusName;
    /**
     * Set independently of statusCode and statusName. A caller can pass values that disagree, and
     * nothing here reconciles them.
     */
    private final CloudSaveRequestStatus requestStatus;
    private final CloudSaveWriteType writeType;
    private final String requestId;
    private final String gamePlaySessionId;
    private final GameSdkType gameSdkType;
    private final TrackingInfo trackingInfo;

    public CloudSaveWriteRequest(String traceId, String snapshotId, Double payloadSize, String statusCode, String slotId, Double dataSize, String statusName, CloudSaveRequestStatus requestStatus, CloudSaveWriteType writeType, String requestId, String gamePlaySessionId, GameSdkType gameSdkType, TrackingInfo trackingInfo) {
        // The tag is set before the fields. Since all fields are final, the constructor is the
        // only place their values come from.
        addContextType("game.mobile.CloudSaveWriteRequest");
        this.traceId = traceId;
        this.snapshotId = snapshotId;
        this.payloadSize = payloadSize;
        this.statusCode = statusCode;
        this.slotId = slotId;
        this.dataSize = dataSize;
        this.statusName = statusName;
        this.requestStatus = requestStatus;
        this.writeType = writeType;
        this.requestId = requestId;
        this.gamePlaySessionId = gamePlaySessionId;
        this.gameSdkType = gameSdkType;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Thirteen keys follow the base fields in one object. A JSONException from the base call
        // or from ExtCLUtils propagates to the caller, and no partial object is returned.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "traceId", traceId);
        ExtCLUtils.addObjectToJson(json, "snapshotId", snapshotId);
        ExtCLUtils.addObjectToJson(json, "payloadSize", payloadSize);
        ExtCLUtils.addObjectToJson(json, "statusCode", statusCode);
        ExtCLUtils.addObjectToJson(json, "slotId", slotId);
        ExtCLUtils.addObjectToJson(json, "dataSize", dataSize);
        ExtCLUtils.addObjectToJson(json, "statusName", statusName);
        ExtCLUtils.addObjectToJson(json, "requestStatus", requestStatus);
        ExtCLUtils.addObjectToJson(json, "writeType", writeType);
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
