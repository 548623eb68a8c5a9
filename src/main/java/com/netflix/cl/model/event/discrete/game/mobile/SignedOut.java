/*
 * Discrete event for a mobile sign-out. It carries only a free-text reason, which goes under
 * "reason" in the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SignedOut extends DiscreteEvent {
    private final String reason;

    public SignedOut(String reason) {
        addContextType("game.mobile.SignedOut");
        this.reason = reason;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "reason", reason);
        return json;
    }
}
