/*
 * Status holding just a StatusCode, with no message; toString shows the code.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Status that only wraps a StatusCode.
 *
 */
public final class ImmutableStatus extends AbstractStatus {
    /**
     * Package-private, so instances come only from this package. It sets the inherited code that
     * isSucceeded and isError read.
     */
    ImmutableStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public final String getMessage() {
        return null;
    }

    @Override
    public final boolean hasMessage() {
        return false;
    }

    @Override
    public final String toString() {
        return "NetflixImmutableStatus, " + statusCode;
    }
}
