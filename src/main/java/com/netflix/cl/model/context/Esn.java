/*
 * Context holding one esn string, written under the key "esn" after the inherited event fields.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Esn extends Context {
    private final String esn;

    public Esn(String esn) {
        // The type list ends with "Esn", which is what getName returns.
        addContextType("Esn");
        this.esn = esn;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "esn", esn);
        return json;
    }
}
