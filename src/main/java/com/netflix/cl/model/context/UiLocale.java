/*
 * Context carrying the UI locale string under "locale", the same key that DeviceLocale uses.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UiLocale extends Context {
    private final String locale;

    public UiLocale(String locale) {
        // The type entry "UiLocale" is what separates this context from DeviceLocale in the JSON.
        addContextType("UiLocale");
        this.locale = locale;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "locale", locale);
        return json;
    }
}
