/*
 * Web view debug event for an error. On top of WebViewDebug's six fields, it adds a message,
 * reason, type, a free-form details object, a request id and structured error details. The
 * constructor forwards the shared fields to WebViewDebug first. toJSONObject likewise starts from
 * WebViewDebug's JSON and then appends its own six keys. UnrecoverableError extends this class, so
 * changes here reach that event too.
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

public class ErrorOccurred extends WebViewDebug {
    private final String errorMessage;
    private final ErrorReason errorReason;
    private final ErrorType errorType;
    /**
     * details is typed Object, so any value can be passed; its JSON form depends on
     * ExtCLUtils.addObjectToJson.
     */
    private final Object details;
    private final String requestId;
    private final ErrorDetails errorDetails;

    public ErrorOccurred(String errorMessage, ErrorReason errorReason, ErrorType errorType, Object details, String requestId, ErrorDetails errorDetails, Long timestamp, String nfReqId, String webViewId, GameSdkType gameSdkType, Long gameId, TrackingInfo trackingInfo) {
        // super must be the first statement. WebViewDebug therefore adds game.webview.WebViewDebug
        // before the next line adds game.webview.ErrorOccurred.
        super(timestamp, nfReqId, webViewId, gameSdkType, gameId, trackingInfo);
        addContextType("game.webview.ErrorOccurred");
        this.errorMessage = errorMessage;
        this.errorReason = errorReason;
        this.errorType = errorType;
        this.details = details;
        this.requestId = requestId;
        this.errorDetails = errorDetails;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "errorMessage", errorMessage);
        ExtCLUtils.addObjectToJson(json, "errorReason", errorReason);
        ExtCLUtils.addObjectToJson(json, "errorType", errorType);
        ExtCLUtils.addObjectToJson(json, "details", details);
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        return json;
    }
}
