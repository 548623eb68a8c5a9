/*
 * CloudSaveDbRecord describes one cloud save slot: its id, size, slot status, snapshot id, remote
 * timestamp as text, and a trace id. toJSONObject writes the non-null ones after Data's keys.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudSaveDbRecord extends Data {
    private final String slotId;
    /**
     * size is a boxed Double, so null is allowed and a value such as 2048.0 passes through
     * toJsonValue as a JSON number.
     */
    private final Double size;
    private final SlotStatus status;
    private final String snapshotId;
    /**
     * The timestamp is kept as a String and written verbatim, with no parsing or formatting here.
     */
    private final String remoteTimestamp;
    private final String traceId;

    public CloudSaveDbRecord(String slotId, Double size, SlotStatus status, String snapshotId, String remoteTimestamp, String traceId) {
        this.slotId = slotId;
        this.size = size;
        this.status = status;
        this.snapshotId = snapshotId;
        this.remoteTimestamp = remoteTimestamp;
        this.traceId = traceId;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "slotId", slotId);
        ExtCLUtils.addObjectToJson(json, "size", size);
        // status is a SlotStatus enum, so SlotStatus.conflict is written as "conflict".
        ExtCLUtils.addObjectToJson(json, "status", status);
        ExtCLUtils.addObjectToJson(json, "snapshotId", snapshotId);
        ExtCLUtils.addObjectToJson(json, "remoteTimestamp", remoteTimestamp);
        ExtCLUtils.addObjectToJson(json, "traceId", traceId);
        return json;
    }
}
