/*
 * Accepts a user agent and a status through two setter-style callbacks.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

public interface MetricsCollector {
    void setUserAgent(UserAgent userAgent);

    void setStatus(Status status);
}
