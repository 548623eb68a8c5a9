/*
 * Discrete event carrying a performance trace as raw JSON, with a context id and a timestamp;
 * SystemPerformanceTraceReported extends it.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceTraceReported extends DiscreteEvent {
    private final JSONObject data;
    /**
     * This id is distinct from the inherited event id that the logger sets. It may be null, unlike
     * timestamp, which is a primitive and always written.
     */
    private final Long contextId;
    private final long timestamp;

    public PerformanceTraceReported(JSONObject data, Long contextId, long timestamp) {
        addContextType("PerformanceTraceReported");
        this.data = data;
        this.contextId = contextId;
        this.timestamp = timestamp;
    }

    /**
     * Returns the stored object itself, so callers can read or modify the trace after
     * construction.
     */
    public JSONObject getData() {
        return data;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "data", data);
        ExtCLUtils.addObjectToJson(json, "contextId", contextId);
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        return json;
    }
}
