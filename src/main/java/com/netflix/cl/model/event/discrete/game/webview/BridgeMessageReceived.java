/*
 * Names a bridge message received by the web view layer. It passes all nine arguments unchanged to
 * BridgeMessage and only adds its own context type, so its fields and JSON come from
 * BridgeMessage. The direction is still supplied by the caller, not fixed by this class.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.webview.BridgeMessageDirection;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessageReceived extends BridgeMessage {
    public BridgeMessageReceived(String message, Object payload, BridgeMessageDirection direction, Long timestamp, String nfReqId, String webViewId, GameSdkType gameSdkType, Long gameId, TrackingInfo trackingInfo) {
        super(message, payload, direction, timestamp, nfReqId, webViewId, gameSdkType, gameId, trackingInfo);
        addContextType("game.webview.BridgeMessageReceived");
    }
}
