/*
 * WebViewDebug event with no fields of its own. It forwards all six values to WebViewDebug and
 * adds only its own context type, so its JSON is WebViewDebug's.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class InitializationRestart extends WebViewDebug {
    public InitializationRestart(Long timestamp, String nfReqId, String webViewId, GameSdkType gameSdkType, Long gameId, TrackingInfo trackingInfo) {
        super(timestamp, nfReqId, webViewId, gameSdkType, gameId, trackingInfo);
        addContextType("game.webview.InitializationRestart");
    }
}
