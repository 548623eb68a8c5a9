package com.netflix.mediaclient.net;

import com.netflix.android.volley.VolleyError;

/** An IOException that carries the Volley error (its status and response) a connection ran into. */
public final class WrappedVolleyIOException extends java.io.IOException {
    private final VolleyError volleyError;

    public WrappedVolleyIOException(VolleyError volleyError) {
        super(volleyError);
        this.volleyError = volleyError;
    }

    public VolleyError getVolleyError() {
        return volleyError;
    }
}
