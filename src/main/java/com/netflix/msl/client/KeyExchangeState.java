/*
 * Records a key exchange's two values of the same type and, once set, the failure it hit. The
 * primary and secondary values are fixed at construction. The failure stays null until setFailure
 * stores one, so hasFailure reports false on a fresh instance.
 */
package com.netflix.msl.client;

/**
 * Holds the key exchange state.
 */
public final class KeyExchangeState {
    public static class Failure {
        private final Throwable cause;
        private boolean retryable;

        /**
         * The retryable flag tells whether the failed exchange may be tried again.
         */
        public Failure(Throwable cause, boolean retryable) {
            this.cause = cause;
            this.retryable = retryable;
        }
    }

    private final com.netflix.msl.client.a.getMetric.getMetric_2 primary;
    private final com.netflix.msl.client.a.getMetric.getMetric_2 secondary;
    private Failure failure;

    public KeyExchangeState(com.netflix.msl.client.a.getMetric.getMetric_2 primary,
            com.netflix.msl.client.a.getMetric.getMetric_2 secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public final boolean hasFailure() {
        return failure != null;
    }

    /**
     * Passing null clears the stored failure, so hasFailure turns false again.
     */
    public final void setFailure(final Failure failure) {
        this.failure = failure;
    }
}
