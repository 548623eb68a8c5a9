package com.netflix.cl.model;

/**
 * Tracking data attached to an event, as the JSON the caller builds.
 */
public interface TrackingInfo extends JsonSerializer {
}
