/*
 * Holds the session being closed and links back to it when serialized.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes a session; subclasses tell how it ended.
 */
public class SessionEnded extends Event {
    private final Session session;

    public SessionEnded(Session session) {
        this.session = session;
        addContextType("SessionEnded");
    }

    public Session getSession() {
        return session;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // A null session is accepted. In that case neither sessionId nor sessionName is added.
        if (session != null) {
            ExtCLUtils.addObjectToJson(json, "sessionId", session.getId());
            // The name goes through addStringToJson, while the id goes through addObjectToJson.
            ExtCLUtils.addStringToJson(json, "sessionName", session.getName());
        }
        return json;
    }
}
