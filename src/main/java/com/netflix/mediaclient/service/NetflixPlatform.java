package com.netflix.mediaclient.service;

/**
 * The interface to the common platform class.
 */
public interface NetflixPlatform {
    /**
     * Initialize the common platform.
     */
    public void init();

    /**
     * Register a {@link UserAgentListener} to be informed of authentication events.
     * @param listener The listener to add to notification.
     */
    public boolean registerListener(UserAgentListener listener);

    /**
     * Remove the indicated listener.
     * @param listener The listener to remove.
     */
    public void removeListener(UserAgentListener listener);

    /**
     * Returns true if the underlying platform is ready for use.
     * @return The ready state.
     */
    public boolean isReady();

    public PlatformSession getSession();
}
