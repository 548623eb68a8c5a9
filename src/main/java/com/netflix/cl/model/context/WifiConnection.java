/*
 * Marker context with no fields, identified only by its WifiConnection type entry.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiConnection extends Context {
    public WifiConnection() {
        addContextType("WifiConnection");
    }
}
