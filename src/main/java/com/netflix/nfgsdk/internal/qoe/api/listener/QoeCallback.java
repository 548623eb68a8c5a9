/*
 * Listener told, with the QoeLogger involved, when a logger is attached, detached or updated.
 */
package com.netflix.nfgsdk.internal.qoe.api.listener;

import com.netflix.nfgsdk.internal.qoe.api.logging.QoeLogger;

public interface QoeCallback {
    void onAttached(QoeLogger qoeLogger);

    void onDetached(QoeLogger qoeLogger);

    void onUpdated(QoeLogger qoeLogger);
}
