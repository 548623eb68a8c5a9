/*
 * Session for a presented view with tracking info. It writes the same two keys as NavigationLevel
 * but has no getters, so the values are reached only through the JSON.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Presentation extends Session {
    private final AppView view;
    private final TrackingInfo trackingInfo;

    public Presentation(AppView view, TrackingInfo trackingInfo) {
        // Runs after Session's constructor has added "Session".
        addContextType("Presentation");
        this.view = view;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
