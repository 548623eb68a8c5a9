/*
 * Error describes a failure with a name, a code, a fatal flag and a stack trace as text, written
 * on top of Data's JSON.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Within this package the simple name Error means this class, so java.lang.Error must be written
 * fully qualified here.
 */
public class Error extends Data {
    private final String errorName;
    private final String errorCode;
    /**
     * isFatal is boxed. Null omits the key, which is different from writing false.
     */
    private final Boolean isFatal;
    private final String stackTrace;

    public Error(String errorName, String errorCode, Boolean isFatal, String stackTrace) {
        this.errorName = errorName;
        this.errorCode = errorCode;
        this.isFatal = isFatal;
        this.stackTrace = stackTrace;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "errorName", errorName);
        ExtCLUtils.addObjectToJson(json, "errorCode", errorCode);
        ExtCLUtils.addObjectToJson(json, "isFatal", isFatal);
        ExtCLUtils.addObjectToJson(json, "stackTrace", stackTrace);
        return json;
    }
}
