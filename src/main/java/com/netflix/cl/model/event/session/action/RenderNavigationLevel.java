/*
 * RenderNavigationLevel records the rendering of a navigation level. It extends the usual view,
 * parent, command and tracking fields with a reason, a cached flag and a detail string. All seven
 * are set once in the constructor and written by toJSONObject after Action's own keys.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RenderNavigationLevel extends Action {
    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;
    private final String reason;
    /**
     * The boxed Boolean has three states. true and false are written as JSON booleans, and null
     * leaves isCached out entirely.
     */
    private final Boolean isCached;
    private final String detail;

    public RenderNavigationLevel(AppView view, AppView parentView, CommandValue command, TrackingInfo trackingInfo, String reason, Boolean isCached, String detail) {
        addContextType("RenderNavigationLevel");
        this.view = view;
        this.parentView = parentView;
        this.command = command;
        this.trackingInfo = trackingInfo;
        this.reason = reason;
        this.isCached = isCached;
        this.detail = detail;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Keys go in the order listed, but JSONObject does not promise to keep that order in its
        // output.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addObjectToJson(json, "command", command);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        ExtCLUtils.addObjectToJson(json, "reason", reason);
        ExtCLUtils.addObjectToJson(json, "isCached", isCached);
        ExtCLUtils.addObjectToJson(json, "detail", detail);
        return json;
    }
}
