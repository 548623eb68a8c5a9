package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * StatItem is a single stat with an id, a name and a value, added to Data's JSON.
 */
public class StatItem extends Data {
    private final String id;
    private final String name;
    /**
     * value is a String, so a stat of 10 is written as "10", a JSON string rather than a number.
     */
    private final String value;

    public StatItem(String id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "id", id);
        ExtCLUtils.addObjectToJson(json, "name", name);
        ExtCLUtils.addObjectToJson(json, "value", value);
        return json;
    }
}
