/*
 * PlayerIdentityResult pairs a PlayerIdentity with a PlayerStatus. toJSONObject nests the identity
 * as its own value and writes the status as an enum name, such as "notFound". Either can be null
 * and is then omitted.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerIdentityResult extends Data {
    private final PlayerIdentity playerIdentity;
    private final PlayerStatus status;

    public PlayerIdentityResult(PlayerIdentity playerIdentity, PlayerStatus status) {
        this.playerIdentity = playerIdentity;
        this.status = status;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "playerIdentity", playerIdentity);
        ExtCLUtils.addObjectToJson(json, "status", status);
        return json;
    }
}
