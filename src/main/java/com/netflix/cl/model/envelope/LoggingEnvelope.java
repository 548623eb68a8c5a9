/*
 * Bundles a platform, a list of events and a list of contexts into one JSON payload. The
 * constructor copies both lists. toJSONObject then writes the platform metadata and a send time,
 * followed by every context and every event in list order.
 */
package com.netflix.cl.model.envelope;

import com.netflix.cl.Platform;
import com.netflix.cl.model.context.Context;
import com.netflix.cl.model.event.Event;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One batch to send: the events in the order they were logged, with the contexts that stood when
 * the batch was made.
 */
public class LoggingEnvelope {
    private final Platform platform;
    private final List<Event> events;
    private final List<Context> contexts;

    /**
     * Copying into new lists means later adds or removes on the caller's lists do not change this
     * batch. The element objects themselves are still shared.
     */
    public LoggingEnvelope(Platform platform, List<? extends Event> events, List<? extends Context> contexts) {
        this.platform = platform;
        this.events = new ArrayList<>(events);
        this.contexts = new ArrayList<>(contexts);
    }

    public int getNumberOfEvents() {
        return events.size();
    }

    /**
     * Returns the internal copy, so changes made through this list alter what toJSONObject writes.
     */
    public List<Event> getEvents() {
        return events;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // With a null platform, the schema, source, version and send-time keys are left out, but
        // contexts and events are still written.
        if (platform != null) {
            ExtCLUtils.addObjectToJson(json, "loggingSchema", platform.getLoggingSchema());
            ExtCLUtils.addObjectToJson(json, "loggingSource", platform.getLoggingSource());
            ExtCLUtils.addStringToJson(json, "schemaVersion", platform.getSchemaVersion());
            // The time is read at serialization rather than at construction, so each call stamps
            // the current time.
            json.put("clientSendTime", platform.getCurrentTimeInMs());
        }
        JSONArray contextArray = new JSONArray();
        for (Context context : contexts) {
            // A JSONException from any context or event aborts the whole envelope.
            contextArray.put(context.toJSONObject());
        }
        json.put("contexts", contextArray);
        JSONArray eventArray = new JSONArray();
        for (Event event : events) {
            eventArray.put(event.toJSONObject());
        }
        json.put("events", eventArray);
        return json;
    }
}
