/*
 * Client-wide settings: debug and logging switches, metrics and context-pair configuration, base
 * URL, user agent, offline state, locale and app name, Android context, a secret key, timeout and
 * retry count.
 */
package com.netflix.msl.client.a;

import android.content.Context;

public interface ClientContext {
    boolean isDebug();

    boolean isLoggingEnabled();

    com.netflix.msl.a.CompositeMetrics getMetricsConfig();

    ContextPairProvider getConfig();

    String getBaseUrl();

    String getUserAgent();

    boolean isOffline();

    String getLocale();

    void setLocale(String locale);

    Context getAndroidContext();

    String getAppName();

    void setAppName(String appName);

    byte[] getSecretKey();

    int getTimeout();

    int getRetryCount();
}
