/*
 * Base for status objects that pair a StatusCode with an optional Throwable cause. Success and
 * error queries delegate to the code, so subclasses must assign it, because isSucceeded and
 * isError dereference it.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Provides base implementation of Status.
 *
 */
public abstract class AbstractStatus implements Status {

    protected StatusCode statusCode;
    private Throwable cause;

    public final Throwable getCause() {
        return cause;
    }

    public final void setCause(VolleyError cause) {
        // Stores the error's own underlying cause, not the VolleyError itself.
        this.cause = cause.getCause();
    }

    public final void setCause(Throwable cause) {
        // A null cause is ignored, which keeps any earlier cause in place.
        if (null != cause) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            cause.printStackTrace(pw);
            this.cause = cause;
        }
    }

    @Override
    public final boolean isSucceeded() {
        return statusCode.isSucceeded();
    }

    @Override
    public final StatusCode getStatusCode() {
        return statusCode;
    }

    @Override
    public final boolean isError() {
        return statusCode.isError();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AbstractStatus)) return false;
        AbstractStatus that = (AbstractStatus) o;
        if (statusCode != that.statusCode) return false;
        // Causes are compared by reference, so two equal but distinct exceptions make the statuses
        // unequal.
        if (cause != that.cause) return false;
        return true;
    }
}
