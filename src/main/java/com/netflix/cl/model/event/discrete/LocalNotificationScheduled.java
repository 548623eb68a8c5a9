/*
 * Discrete event describing a scheduled local notification: its schedule time, a payload as JSON,
 * a timestamp and tracking info.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotificationScheduled extends DiscreteEvent {
    private final Long scheduleTime;
    private final JSONObject payload;
    /**
     * This field is separate from the inherited event time, which is fixed when the object is
     * created, so the two can differ.
     */
    private final Long timestamp;
    private final TrackingInfo trackingInfo;

    public LocalNotificationScheduled(Long scheduleTime, JSONObject payload, Long timestamp, TrackingInfo trackingInfo) {
        addContextType("LocalNotificationScheduled");
        this.scheduleTime = scheduleTime;
        // The payload is stored by reference, so later edits by the caller appear in the
        // serialized event.
        this.payload = payload;
        this.timestamp = timestamp;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // Every argument is a boxed type or an object, so any key may be given a null value;
        // nothing here checks for that.
        ExtCLUtils.addObjectToJson(json, "scheduleTime", scheduleTime);
        ExtCLUtils.addObjectToJson(json, "payload", payload);
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
