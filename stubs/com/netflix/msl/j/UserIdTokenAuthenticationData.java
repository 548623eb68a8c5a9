package com.netflix.msl.j;

import com.netflix.msl.f.MasterToken;
import com.netflix.msl.f.UserIdToken;

/**
 * Stand-in for the message-security-layer library's user authentication by a user id token (the
 * maker's library, not fetched): a user known to MSL authenticates with the master token and the
 * user id token it was issued. The SDK only builds it from its re-authorization data and hands it on.
 */
public final class UserIdTokenAuthenticationData {
    private final MasterToken masterToken;
    private final UserIdToken userIdToken;

    public UserIdTokenAuthenticationData(MasterToken masterToken, UserIdToken userIdToken) {
        this.masterToken = masterToken;
        this.userIdToken = userIdToken;
    }

    public MasterToken getMasterToken() {
        return masterToken;
    }

    public UserIdToken getUserIdToken() {
        return userIdToken;
    }
}
