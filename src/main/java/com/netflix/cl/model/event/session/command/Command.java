/*
 * Command is an Action with no fields of its own, so its JSON is exactly what Action builds.
 */
package com.netflix.cl.model.event.session.command;

import com.netflix.cl.model.event.session.action.Action;
import org.json.JSONException;
import org.json.JSONObject;

public class Command extends Action {
    public Command() {
        addContextType("Command");
    }
}
