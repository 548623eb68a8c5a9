/*
 * Holds an error's text, code, fatal flag, stack trace and detail lines, all set at construction
 * and never changed, and adds them to the empty JSON object that Data starts with. Only the text
 * and the code have getters.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorDetails extends Data {
    private final String errorString;
    private final String errorCode;
    /**
     * Boxed, so the flag can be null, meaning not given, rather than false.
     */
    private final Boolean isFatal;
    private final String stackTrace;
    private final String[] errorDetails;

    public ErrorDetails(String errorString, String errorCode, Boolean isFatal, String stackTrace, String[] errorDetails) {
        this.errorString = errorString;
        this.errorCode = errorCode;
        this.isFatal = isFatal;
        this.stackTrace = stackTrace;
        this.errorDetails = errorDetails;
    }

    public String getErrorString() {
        return errorString;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "errorString", errorString);
        ExtCLUtils.addObjectToJson(json, "errorCode", errorCode);
        ExtCLUtils.addObjectToJson(json, "isFatal", isFatal);
        ExtCLUtils.addObjectToJson(json, "stackTrace", stackTrace);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        return json;
    }
}
