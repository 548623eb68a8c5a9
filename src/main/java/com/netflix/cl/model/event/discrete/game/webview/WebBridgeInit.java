/*
 * WebViewDebug event that lists the feature names given for web bridge init and writes them under
 * "features" after WebViewDebug's keys.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WebBridgeInit extends WebViewDebug {
    private final String[] features;

    public WebBridgeInit(String[] features, Long timestamp, String nfReqId, String webViewId, GameSdkType gameSdkType, Long gameId) {
        // This constructor takes no tracking info, so it passes null for WebViewDebug's
        // trackingInfo.
        super(timestamp, nfReqId, webViewId, gameSdkType, gameId, null);
        addContextType("game.webview.WebBridgeInit");
        // The array is stored by reference, not copied.
        this.features = features;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "features", features);
        return json;
    }
}
