/*
 * Mutable value holder grouping a user ID with the master token and user ID token it goes with,
 * plus a readable string form.
 */
package com.netflix.msl;

import com.netflix.msl.f.MasterToken;
import com.netflix.msl.f.UserIdToken;

public final class RenewUserAuthenticationData {
    public RenewUserAuthenticationData(String userId, MasterToken masterToken, UserIdToken userIdToken) {
        this.userId = userId;
        this.masterToken = masterToken;
        this.userIdToken = userIdToken;
    }

    public String userId;
    public MasterToken masterToken;
    public UserIdToken userIdToken;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RenewUserAuthenticationData{");
        // The user ID is quoted in the output, while the tokens print through their own toString,
        // and a null field prints as null.
        sb.append("userId='").append(this.userId).append("', ");
        sb.append("masterToken=").append(this.masterToken).append(", ");
        sb.append("userIdToken=").append(this.userIdToken).append('}');
        return sb.toString();
    }
}
