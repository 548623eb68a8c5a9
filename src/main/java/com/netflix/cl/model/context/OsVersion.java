/*
 * Context carrying the OS version as an unparsed string under "osVersion", after the inherited
 * type, time and id fields.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OsVersion extends Context {
    private final String osVersion;

    public OsVersion(String osVersion) {
        // After this call, getName returns "OsVersion".
        addContextType("OsVersion");
        this.osVersion = osVersion;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "osVersion", osVersion);
        return json;
    }
}
