/*
 * Marker context with no fields; only its KidsMode type entry distinguishes it.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class KidsMode extends Context {
    public KidsMode() {
        addContextType("KidsMode");
    }
}
