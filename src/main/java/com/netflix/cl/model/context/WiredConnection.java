/*
 * Marker context with no fields, identified only by its WiredConnection type entry.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class WiredConnection extends Context {
    public WiredConnection() {
        addContextType("WiredConnection");
    }
}
