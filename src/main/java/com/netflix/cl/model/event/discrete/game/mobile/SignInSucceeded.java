/*
 * One-field discrete event for a successful mobile sign-in. It tags itself with its context type
 * and adds the auth type to the parent's JSON under "authType".
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInSucceeded extends DiscreteEvent {
    private final AuthType authType;

    public SignInSucceeded(AuthType authType) {
        addContextType("game.mobile.SignInSucceeded");
        this.authType = authType;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "authType", authType);
        return json;
    }
}
