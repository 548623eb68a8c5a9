/*
 * Holds one histogram bucket (lower bound, upper bound, count) and writes each value into the JSON
 * object built by Data, under a key equal to its field name.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HistogramBucket extends Data {
    private final Double lowerBound;
    private final Double upperBound;
    private final Long count;

    /**
     * Values are stored as given: nothing checks that lowerBound is below upperBound or that count
     * is non-negative.
     */
    public HistogramBucket(Double lowerBound, Double upperBound, Long count) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.count = count;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "lowerBound", lowerBound);
        ExtCLUtils.addObjectToJson(json, "upperBound", upperBound);
        ExtCLUtils.addObjectToJson(json, "count", count);
        return json;
    }
}
