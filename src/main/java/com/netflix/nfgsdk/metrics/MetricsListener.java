/*
 * Reports whether metrics are enabled and accepts a listener for event and error callbacks.
 */
package com.netflix.nfgsdk.metrics;

public interface MetricsListener {
    boolean isEnabled();

    /**
     * @param listener Set/Reset the listener.
     */
    void setListener(Listener listener);

    interface Listener {
        void onEvent();

        void onError();
    }
}
