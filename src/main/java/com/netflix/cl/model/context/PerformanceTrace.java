/*
 * Marker context with no fields, identified only by its PerformanceTrace type entry.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceTrace extends Context {
    public PerformanceTrace() {
        addContextType("PerformanceTrace");
    }
}
