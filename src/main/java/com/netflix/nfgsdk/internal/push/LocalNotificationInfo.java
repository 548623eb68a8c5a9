/*
 * Parses the JSON text of a local push message into a duration and a payload object, which the two
 * getters then return. A parse failure is logged and leaves the values not yet read at their
 * defaults.
 */
package com.netflix.nfgsdk.internal.push;

import com.netflix.mediaclient.Log;

import org.json.JSONObject;

public final class LocalNotificationInfo {
    private final String json;
    private final String durationKey = "duration";
    private final String payloadKey = "payload";
    private final String logTag = "nf_push_localNotificationInfo";
    private long duration;
    private JSONObject payload;

    /**
     * A null string skips parsing, so duration stays 0 and payload stays null.
     */
    public LocalNotificationInfo(final String json) {
        this.json = json;
        if (json != null) {
            try {
                final JSONObject messageJSON = new JSONObject(json);
                if (messageJSON.has(durationKey)) {
                    // optLong falls back to 0 when the value cannot be read as a number.
                    this.duration = messageJSON.optLong(durationKey);
                }
                // The payload may arrive either as a nested object or as a JSON-encoded string
                if (messageJSON.has(payloadKey) &&
                        ((payload = messageJSON.optJSONObject(payloadKey)) == null)) {
                    // A string value is parsed again as JSON; if that throws, payload stays null
                    // from optJSONObject, while a duration read above is kept.
                    payload = new JSONObject(messageJSON.getString(payloadKey));
                }
            } catch (Exception exception) {
                Log.error(logTag, "can't parse local push payload");
            }
        }
    }

    public final JSONObject getPayload() {
        return payload;
    }

    public final long getDuration() {
        return duration;
    }
}
