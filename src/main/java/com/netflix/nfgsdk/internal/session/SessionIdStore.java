/*
 * Holds one session id string that can be read, replaced or cleared.
 */
package com.netflix.nfgsdk.internal.session;

public interface SessionIdStore {
    void clear();

    String getSessionId();

    void setSessionId(String sessionId);
}
