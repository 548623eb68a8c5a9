package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A value object of the logging model; subclasses add their fields to the JSON.
 */
public abstract class Data implements JsonSerializer {
    @Override
    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject();
    }
}
