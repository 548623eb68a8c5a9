/*
 * Context holding the game SDK version as one string under "version", typed
 * "game.mobile.GameSdkVersion".
 */
package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.context.Context;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkVersion extends Context {
    private final String version;

    public GameSdkVersion(String version) {
        // getName returns the whole dotted string, so code that matches on names must include the
        // game.mobile prefix.
        addContextType("game.mobile.GameSdkVersion");
        this.version = version;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "version", version);
        return json;
    }
}
