/*
 * Context carrying the device locale as a string, written unchanged under "locale"; no format
 * check is made.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceLocale extends Context {
    private final String locale;

    public DeviceLocale(String locale) {
        // This class uses the same JSON key as UiLocale, so only the last type entry tells the two
        // apart.
        addContextType("DeviceLocale");
        this.locale = locale;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "locale", locale);
        return json;
    }
}
