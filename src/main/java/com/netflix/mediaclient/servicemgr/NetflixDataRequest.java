package com.netflix.mediaclient.servicemgr;

/**
 * A request that the platform's request queue sends.
 */
public interface NetflixDataRequest {
    /** Sends the request to the given host from now on. */
    void changeHostUrl(String host);
}
