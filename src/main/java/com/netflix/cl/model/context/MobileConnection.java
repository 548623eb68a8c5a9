/*
 * Field-less marker context whose JSON differs only by its MobileConnection type entry.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileConnection extends Context {
    public MobileConnection() {
        addContextType("MobileConnection");
    }
}
