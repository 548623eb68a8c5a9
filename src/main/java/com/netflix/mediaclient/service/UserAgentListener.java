package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

/**
 * Callback interface given to {@link NetflixPlatform#registerListener(UserAgentListener)}.
 */
public interface UserAgentListener {
    /**
     * Called with the user agent.
     * @param agent
     */
    void onUserAgent(final UserAgent agent);

    /**
     * Report status.
     * @param status The status to deliver.
     */
    void onStatus(Status status);
}
