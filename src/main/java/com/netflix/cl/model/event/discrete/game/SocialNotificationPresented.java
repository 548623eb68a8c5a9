/*
 * Logs that a social notification was shown, as a discrete event holding the app view plus a
 * handle and a description string. It carries no session id, SDK type or tracking info; the
 * constructor tags it and toJSONObject adds the three fields to the base event's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialNotificationPresented extends DiscreteEvent {
    private final AppView view;
    private final String handle;
    private final String description;

    public SocialNotificationPresented(AppView view, String handle, String description) {
        addContextType("game.SocialNotificationPresented");
        this.view = view;
        this.handle = handle;
        this.description = description;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "handle", handle);
        ExtCLUtils.addObjectToJson(json, "description", description);
        return json;
    }
}
