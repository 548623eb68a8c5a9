/*
 * Session subtype that only adds the "Action" tag after "Session". EditProfile builds on it.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.Session;
import org.json.JSONException;
import org.json.JSONObject;

public class Action extends Session {
    public Action() {
        addContextType("Action");
    }
}
