/*
 * Discrete event recording that a push notification was received: a delay, an enabled flag, a
 * timestamp and tracking info.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationReceived extends DiscreteEvent {
    private final Long delay;
    private final Boolean isEnabled;
    private final Long timestamp;
    private final TrackingInfo trackingInfo;

    /**
     * delay and timestamp are both Long, so swapping the first and third arguments compiles
     * silently and corrupts both fields.
     */
    public PushNotificationReceived(Long delay, Boolean isEnabled, Long timestamp, TrackingInfo trackingInfo) {
        addContextType("PushNotificationReceived");
        // Stored as given: no unit or sign check is made, and null is allowed.
        this.delay = delay;
        this.isEnabled = isEnabled;
        this.timestamp = timestamp;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "delay", delay);
        ExtCLUtils.addObjectToJson(json, "isEnabled", isEnabled);
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
