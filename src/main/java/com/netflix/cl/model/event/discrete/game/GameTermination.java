/*
 * Describes how a game ended as a discrete event tagged "game.GameTermination": memory usage,
 * termination type, a debug-only flag, a reason string, error details and the session id. Unlike
 * the other session events here, it carries no SDK type or tracking info. It has a single
 * constructor, so every value must be supplied, null included.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.TerminationType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTermination extends DiscreteEvent {
    private final Double memoryUsage;
    private final TerminationType terminationType;
    private final Boolean debugOnly;
    private final String reason;
    private final ErrorDetails errorDetails;
    private final String gamePlaySessionId;

    /**
     * The boxed Double and Boolean let callers pass null for the memory usage or the debug flag;
     * no check or default is applied here.
     */
    public GameTermination(Double memoryUsage, TerminationType terminationType, Boolean debugOnly, String reason, ErrorDetails errorDetails, String gamePlaySessionId) {
        addContextType("game.GameTermination");
        this.memoryUsage = memoryUsage;
        this.terminationType = terminationType;
        this.debugOnly = debugOnly;
        this.reason = reason;
        this.errorDetails = errorDetails;
        this.gamePlaySessionId = gamePlaySessionId;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "memoryUsage", memoryUsage);
        ExtCLUtils.addObjectToJson(json, "terminationType", terminationType);
        ExtCLUtils.addObjectToJson(json, "debugOnly", debugOnly);
        ExtCLUtils.addObjectToJson(json, "reason", reason);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addObjectToJson(json, "gamePlaySessionId", gamePlaySessionId);
        return json;
    }
}
