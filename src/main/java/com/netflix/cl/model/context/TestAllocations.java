/*
 * Context that wraps a caller-built JSONObject of allocations and nests it under "allocations" in
 * the context JSON.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TestAllocations extends Context {
    private final JSONObject allocations;

    public TestAllocations(JSONObject allocations) {
        addContextType("TestAllocations");
        // The reference is kept, not copied, so changes the caller makes afterwards show up in
        // every later serialization.
        this.allocations = allocations;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "allocations", allocations);
        return json;
    }
}
