/*
 * Discrete event that nests an arbitrary caller-supplied JSONObject under "data".
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DebugEvent extends DiscreteEvent {
    private final JSONObject data;

    public DebugEvent(JSONObject data) {
        addContextType("DebugEvent");
        // The object is stored by reference, so edits made to it after construction change later
        // output.
        this.data = data;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "data", data);
        return json;
    }
}
