/*
 * Logs a failed sign-in as a discrete event whose only payload is the authentication type; the
 * constructor tags it as game.SignInFailed and toJSONObject writes that type under authType onto
 * the base event's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInFailed extends DiscreteEvent {
    private final AuthType authType;

    public SignInFailed(AuthType authType) {
        addContextType("game.SignInFailed");
        this.authType = authType;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "authType", authType);
        return json;
    }
}
