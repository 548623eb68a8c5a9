/*
 * Context carrying one uuid string, written under "uuid" after the inherited type, time and
 * optional id fields.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkSharedContext extends Context {
    private final String uuid;

    public DeepLinkSharedContext(String uuid) {
        // The type list becomes Event, Context, DeepLinkSharedContext.
        addContextType("DeepLinkSharedContext");
        this.uuid = uuid;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "uuid", uuid);
        return json;
    }
}
