package com.netflix.android.volley;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Volley error of the SDK's request stack: the library's error, which also gives its stack trace
 * for the server logs.
 */
public class VolleyError extends com.android.volley.VolleyError {
    public VolleyError() {
    }

    public VolleyError(NetworkResponse response) {
        super(response);
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public VolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }

    public String getStackTraceForServerLogs() {
        StringWriter writer = new StringWriter();
        printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
