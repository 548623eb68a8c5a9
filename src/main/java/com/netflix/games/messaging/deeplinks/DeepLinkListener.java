/*
 * Callbacks around deep links: configure receives the config, URL and context resolution report a
 * result with a long and two strings, onTracked reports a flag, and onLegacy is marked deprecated.
 */
package com.netflix.games.messaging.deeplinks;

import com.netflix.games.NetflixResult;

import java.net.URL;

public interface DeepLinkListener {
    void configure(DeepLinkConfig deepLinkConfig, String str);

    @kotlin.Deprecated(message = "Use logCreateDeepLinkStarted/Ended and logGetDeepLinkContextStarted/Ended")
    void onLegacy(String str);

    void onContextResolved(NetflixResult<DeepLinkContext> netflixResult, long j, String str, String str2);

    void onTracked(String str, boolean z, String str2);

    void onUrlResolved(NetflixResult<URL> netflixResult, long j, String str, String str2);
}
