/*
 * ValidateInput records an input-validation action. It stores the kind of input checked alongside
 * the view, parent view, command and tracking info, and appends each non-null one to the JSON that
 * Action builds.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.InputKind;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ValidateInput extends Action {
    private final AppView view;
    private final InputKind inputKind;
    private final AppView parentView;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;

    /**
     * The inputKind argument comes second here but is written second in the JSON too. Any null
     * argument only drops its key.
     */
    public ValidateInput(AppView view, InputKind inputKind, AppView parentView, CommandValue command, TrackingInfo trackingInfo) {
        addContextType("ValidateInput");
        this.view = view;
        this.inputKind = inputKind;
        this.parentView = parentView;
        this.command = command;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // inputKind and the other values go through ExtCLUtils.toJsonValue. An enum becomes its
        // constant name, a JsonSerializer becomes its nested object, and anything else falls back
        // as that method decides.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "inputKind", inputKind);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addObjectToJson(json, "command", command);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
