/*
 * StatDbRecord wraps a StatItem with a timestamp string, a request id and an expiry number, then
 * serializes them after Data's keys.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class StatDbRecord extends Data {
    /**
     * The timestamp is stored and written as text, with no parsing.
     */
    private final String timestamp;
    private final StatItem statItem;
    private final String requestId;
    /**
     * expiry is a boxed Long, written as a JSON number such as 3600 and omitted when null. Its
     * unit is not set here.
     */
    private final Long expiry;

    public StatDbRecord(String timestamp, StatItem statItem, String requestId, Long expiry) {
        this.timestamp = timestamp;
        this.statItem = statItem;
        this.requestId = requestId;
        this.expiry = expiry;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        // The StatItem is converted by toJsonValue, which nests its JSON when it is a
        // JsonSerializer.
        ExtCLUtils.addObjectToJson(json, "statItem", statItem);
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        ExtCLUtils.addObjectToJson(json, "expiry", expiry);
        return json;
    }
}
