package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Outcome of a platform operation: its code, and an optional message and cause.
 */
public interface Status {
    StatusCode getStatusCode();

    boolean isSucceeded();

    boolean isError();

    String getMessage();

    boolean hasMessage();

    Throwable getCause();
}
