/*
 * Discrete event recording that a push notification was acknowledged, with a timestamp, an enabled
 * flag and tracking info.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationAcknowledged extends DiscreteEvent {
    private final Long timestamp;
    private final Boolean isEnabled;
    private final TrackingInfo trackingInfo;

    /**
     * The argument order is timestamp then isEnabled, the same as in PushNotificationDismissed but
     * the reverse of PushNotificationPresented.
     */
    public PushNotificationAcknowledged(Long timestamp, Boolean isEnabled, TrackingInfo trackingInfo) {
        addContextType("PushNotificationAcknowledged");
        // This timestamp is separate from the inherited event time, which is set when the object
        // is built.
        this.timestamp = timestamp;
        this.isEnabled = isEnabled;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        ExtCLUtils.addObjectToJson(json, "isEnabled", isEnabled);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
