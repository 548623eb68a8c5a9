/*
 * Base discrete event for web view diagnostics. It holds timestamp, nfReqId, web view id, SDK
 * type, game id and tracking info. ErrorOccurred, InitializationRestart, UnrecoverableError and
 * WebBridgeInit call this constructor first and then add their own tag. Those that add keys start
 * their toJSONObject from this one, so these six keys are written for all of them.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is concrete, so it can also be logged directly with just its own tag.
 */
public class WebViewDebug extends DiscreteEvent {
    private final Long timestamp;
    private final String nfReqId;
    private final String webViewId;
    private final GameSdkType gameSdkType;
    private final Long gameId;
    private final TrackingInfo trackingInfo;

    public WebViewDebug(Long timestamp, String nfReqId, String webViewId, GameSdkType gameSdkType, Long gameId, TrackingInfo trackingInfo) {
        addContextType("game.webview.WebViewDebug");
        this.timestamp = timestamp;
        this.nfReqId = nfReqId;
        this.webViewId = webViewId;
        this.gameSdkType = gameSdkType;
        this.gameId = gameId;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        ExtCLUtils.addObjectToJson(json, "nfReqId", nfReqId);
        ExtCLUtils.addObjectToJson(json, "webViewId", webViewId);
        ExtCLUtils.addObjectToJson(json, "gameSdkType", gameSdkType);
        ExtCLUtils.addObjectToJson(json, "gameId", gameId);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
