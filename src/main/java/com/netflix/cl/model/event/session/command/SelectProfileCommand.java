/*
 * SelectProfileCommand adds no fields and serializes exactly as Command does.
 */
package com.netflix.cl.model.event.session.command;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectProfileCommand extends Command {
    public SelectProfileCommand() {
        // Java runs Command's constructor first, so "Command" is passed to addContextType before
        // "SelectProfileCommand".
        addContextType("SelectProfileCommand");
    }
}
