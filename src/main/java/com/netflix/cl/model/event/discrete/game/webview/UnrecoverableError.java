/*
 * ErrorOccurred variant that takes the same twelve arguments and forwards them in the same order.
 * It adds a third tag after the WebViewDebug and ErrorOccurred ones. It has no fields or
 * toJSONObject of its own, so its JSON is ErrorOccurred's.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.webview.ErrorReason;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class UnrecoverableError extends ErrorOccurred {
    public UnrecoverableError(String errorMessage, ErrorReason errorReason, ErrorType errorType, Object details, String requestId, ErrorDetails errorDetails, Long timestamp, String nfReqId, String webViewId, GameSdkType gameSdkType, Long gameId, TrackingInfo trackingInfo) {
        super(errorMessage, errorReason, errorType, details, requestId, errorDetails, timestamp, nfReqId, webViewId, gameSdkType, gameId, trackingInfo);
        addContextType("game.webview.UnrecoverableError");
    }
}
