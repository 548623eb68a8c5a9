/*
 * Context giving the game app's version name and version code, each held as a string and
 * serialized under a matching key.
 */
package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.context.Context;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GameAppVersion extends Context {
    private final String versionName;
    /**
     * versionCode is held as a String rather than a number, so callers pass even a numeric code as
     * text, such as "42".
     */
    private final String versionCode;

    public GameAppVersion(String versionName, String versionCode) {
        addContextType("game.mobile.GameAppVersion");
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "versionName", versionName);
        ExtCLUtils.addObjectToJson(json, "versionCode", versionCode);
        return json;
    }
}
