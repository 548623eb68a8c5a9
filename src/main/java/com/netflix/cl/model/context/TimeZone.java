/*
 * Context giving the offset from UTC in milliseconds. The offset is a primitive long, so it is
 * always written.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeZone extends Context {
    private final long utcOffsetInMs;

    /**
     * For UTC minus five hours, pass -18000000, which is 5 × 3600 × 1000 milliseconds, negated.
     */
    public TimeZone(long utcOffsetInMs) {
        addContextType("TimeZone");
        this.utcOffsetInMs = utcOffsetInMs;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "utcOffsetInMs", utcOffsetInMs);
        return json;
    }
}
