/*
 * Captures an error for logging as four strings fixed at construction and writes them out as JSON
 * fields. The throwable is turned into text at once, so no reference to it is kept.
 */
package com.netflix.cl.model;

import android.util.Log;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error built from a throwable: where it happened, an optional detail, and the throwable's
 * message and stack trace.
 */
public class Error extends Data {
    private final String rootCause;
    private final String details;
    private final String message;
    private final String stackTrace;

    public Error(String rootCause, String details, Throwable throwable) {
        this.rootCause = rootCause;
        this.details = details;
        // A null throwable leaves both message and stack trace null; otherwise toString gives the
        // class name followed by any message.
        this.message = throwable != null ? throwable.toString() : null;
        this.stackTrace = throwable != null ? Log.getStackTraceString(throwable) : null;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The fields are added to the empty object that Data starts with.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "rootCause", rootCause);
        ExtCLUtils.addStringToJson(json, "details", details);
        ExtCLUtils.addStringToJson(json, "message", message);
        ExtCLUtils.addStringToJson(json, "stackTrace", stackTrace);
        return json;
    }
}
