/*
 * Holds summary statistics for a sample (min, max, sum, sum of squares, count) and writes each
 * into the JSON object built by Data under its field name.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SummaryStatistics extends Data {
    private final Double min;
    private final Double max;
    private final Double sumOfSquares;
    private final Long count;
    private final Double sum;

    /**
     * The argument order is min, max, sumOfSquares, count, sum. From these values a reader can
     * derive the mean and variance: for the samples 2 and 4, count 2, sum 6 and sumOfSquares 20
     * give a mean of 3 and a variance of 20/2 - 9 = 1.
     */
    public SummaryStatistics(Double min, Double max, Double sumOfSquares, Long count, Double sum) {
        this.min = min;
        this.max = max;
        this.sumOfSquares = sumOfSquares;
        this.count = count;
        this.sum = sum;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "min", min);
        ExtCLUtils.addObjectToJson(json, "max", max);
        ExtCLUtils.addObjectToJson(json, "sumOfSquares", sumOfSquares);
        ExtCLUtils.addObjectToJson(json, "count", count);
        ExtCLUtils.addObjectToJson(json, "sum", sum);
        return json;
    }
}
