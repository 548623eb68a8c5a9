/*
 * Supplies an Android Handler for posting work onto its thread.
 */
package com.netflix.nfgsdk.internal.qoe.impl.monitor;

import android.os.Handler;

public interface HandlerProvider {
    Handler getHandler();
}
