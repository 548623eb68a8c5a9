/*
 * Records deep-link input as a context: a URI, a flag for whether it came from a notification, and
 * a numeric version, added after the inherited type, time and id fields.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkInput extends Context {
    private final Boolean fromNotification;
    private final String uri;
    private final Double version;

    public DeepLinkInput(Boolean fromNotification, String uri, Double version) {
        // The type list becomes Event, Context, DeepLinkInput, so getName returns "DeepLinkInput".
        addContextType("DeepLinkInput");
        this.fromNotification = fromNotification;
        this.uri = uri;
        this.version = version;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "fromNotification", fromNotification);
        ExtCLUtils.addObjectToJson(json, "uri", uri);
        ExtCLUtils.addObjectToJson(json, "version", version);
        return json;
    }
}
