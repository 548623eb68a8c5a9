package com.netflix.cl.model.event;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every client-logging message. Each class adds its context type in its constructor, so
 * the JSON "type" lists them from the most general to the most specific. The logger gives the
 * event its id when it is logged.
 */
public abstract class Event implements JsonSerializer {
    private final List<String> contextTypes = new ArrayList<>();
    private final long time = System.currentTimeMillis();
    private Long id;

    protected Event() {
        addContextType("Event");
    }

    public void addContextType(String contextType) {
        if (contextType != null && !contextTypes.contains(contextType)) {
            contextTypes.add(contextType);
        }
    }

    public List<String> getContextTypes() {
        return contextTypes;
    }

    /** The most specific context type, such as "Navigate". */
    public String getName() {
        return contextTypes.get(contextTypes.size() - 1);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    protected static void addStringToJson(JSONObject json, String key, String value) throws JSONException {
        ExtCLUtils.addStringToJson(json, key, value);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", new JSONArray(contextTypes));
        json.put("time", time);
        if (id != null) {
            json.put("id", id.longValue());
        }
        return json;
    }
}
