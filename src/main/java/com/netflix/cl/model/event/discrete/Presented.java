/*
 * Discrete event recording that an AppView was presented, together with an error flag and tracking
 * info.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Presented extends DiscreteEvent {
    private final AppView view;
    private final Boolean isError;
    private final TrackingInfo trackingInfo;

    /**
     * No argument is checked, so any of them may be null.
     */
    public Presented(AppView view, Boolean isError, TrackingInfo trackingInfo) {
        addContextType("Presented");
        this.view = view;
        this.isError = isError;
        this.trackingInfo = trackingInfo;
    }

    /**
     * Only the view has a getter; isError and trackingInfo leave the object only through
     * toJSONObject.
     */
    public AppView getView() {
        return view;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "isError", isError);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
