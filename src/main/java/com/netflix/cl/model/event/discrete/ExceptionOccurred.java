/*
 * Discrete event reporting an error as a string, plus a flag for whether it was fatal.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionOccurred extends DiscreteEvent {
    private final Boolean isFatal;
    private final String error;

    /**
     * Both arguments are nullable types and neither is checked. The type list becomes Event,
     * DiscreteEvent, ExceptionOccurred.
     */
    public ExceptionOccurred(Boolean isFatal, String error) {
        addContextType("ExceptionOccurred");
        this.isFatal = isFatal;
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "isFatal", isFatal);
        ExtCLUtils.addObjectToJson(json, "error", error);
        return json;
    }
}
