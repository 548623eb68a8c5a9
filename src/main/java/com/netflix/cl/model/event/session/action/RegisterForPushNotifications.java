/*
 * RegisterForPushNotifications records a push-registration action with the same four fields as a
 * navigation. The fields are fixed at construction and have no getters, so toJSONObject is the
 * only way they leave the object.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterForPushNotifications extends Action {
    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;

    public RegisterForPushNotifications(AppView view, AppView parentView, CommandValue command, TrackingInfo trackingInfo) {
        addContextType("RegisterForPushNotifications");
        this.view = view;
        this.parentView = parentView;
        this.command = command;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Each field is added only when it is non-null. Built with a null command, the result
        // carries view, parentView and trackingInfo but no command key.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addObjectToJson(json, "command", command);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
