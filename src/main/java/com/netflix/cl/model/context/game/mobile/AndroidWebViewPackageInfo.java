/*
 * Context naming a WebView package and its version name, both plain strings, under the type
 * "game.mobile.AndroidWebViewPackageInfo".
 */
package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.context.Context;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidWebViewPackageInfo extends Context {
    private final String packageName;
    private final String versionName;

    public AndroidWebViewPackageInfo(String packageName, String versionName) {
        // The dotted prefix is part of the type string itself, so getName returns the full
        // "game.mobile.AndroidWebViewPackageInfo", not just the class name.
        addContextType("game.mobile.AndroidWebViewPackageInfo");
        this.packageName = packageName;
        this.versionName = versionName;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "packageName", packageName);
        ExtCLUtils.addObjectToJson(json, "versionName", versionName);
        return json;
    }
}
