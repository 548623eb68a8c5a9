/*
 * Context holding one free-form device info string, serialized under "deviceInfo" beside the
 * inherited event fields.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Device extends Context {
    private final String deviceInfo;

    public Device(String deviceInfo) {
        // Because addContextType ignores duplicates, the type list here is exactly Event, Context,
        // Device.
        addContextType("Device");
        this.deviceInfo = deviceInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "deviceInfo", deviceInfo);
        return json;
    }
}
