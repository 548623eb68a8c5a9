/*
 * Wraps an already-encoded metadata string and tracking info as a discrete game event. The
 * constructor tags it with the context type "game.CrossPlatformSharedMetadata", and toJSONObject
 * adds both fields on top of the JSON built by the DiscreteEvent base.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CrossPlatformSharedMetadata extends DiscreteEvent {
    private final String encodedSharedMetadata;
    private final TrackingInfo trackingInfo;

    public CrossPlatformSharedMetadata(String encodedSharedMetadata, TrackingInfo trackingInfo) {
        addContextType("game.CrossPlatformSharedMetadata");
        this.encodedSharedMetadata = encodedSharedMetadata;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // The string goes in exactly as given; nothing here decodes or checks it.
        ExtCLUtils.addObjectToJson(json, "encodedSharedMetadata", encodedSharedMetadata);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
