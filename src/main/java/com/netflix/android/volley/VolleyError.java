/*
 * Mirrors the library's error in the SDK's own type. The constructors pass straight to the
 * library's, of() converts each library error that reaches Request.deliverError, and
 * getStackTraceForServerLogs turns the printed trace into a string.
 */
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

    /** The library's error as one of this stack's, keeping its kind. */
    public static VolleyError of(com.android.volley.VolleyError error) {
        // An error of this stack's type comes back unchanged, so converting twice does nothing.
        // The error must not be null, because null fails this test and the field read below would
        // throw.
        if (error instanceof VolleyError) {
            return (VolleyError) error;
        }
        NetworkResponse response = NetworkResponse.of(error.networkResponse);
        VolleyError converted;
        // The three mirrored kinds keep their kind: NoConnectionError keeps only the cause, and
        // the other two keep only the converted response. Any other kind becomes a plain
        // VolleyError with the same message, which wraps the original as its cause.
        if (error instanceof com.android.volley.NoConnectionError) {
            converted = new NoConnectionError(error.getCause());
        } else if (error instanceof com.android.volley.AuthFailureError) {
            converted = new AuthFailureError(response);
        } else if (error instanceof com.android.volley.ServerError) {
            converted = new ServerError(response);
        } else {
            converted = new VolleyError(error.getMessage(), error);
        }
        return converted;
    }

    public String getStackTraceForServerLogs() {
        StringWriter writer = new StringWriter();
        printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
