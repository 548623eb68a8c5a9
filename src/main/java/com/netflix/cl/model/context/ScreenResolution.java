/*
 * Context with a screen width and height. Both are primitive longs, so both keys always get a
 * number and neither can be null.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenResolution extends Context {
    private final long width;
    private final long height;

    /**
     * No check is made on sign or order: a width of 1920 and a height of 1080 serialize as exactly
     * those numbers.
     */
    public ScreenResolution(long width, long height) {
        addContextType("ScreenResolution");
        this.width = width;
        this.height = height;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "width", width);
        ExtCLUtils.addObjectToJson(json, "height", height);
        return json;
    }
}
