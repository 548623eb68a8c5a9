/*
 * Exception tied to a specific master token, which is attached at construction. Fluent with*
 * methods add a message ID, user authentication data or a user ID token and return this subtype.
 */
package com.netflix.msl;

import com.netflix.msl.f.MasterToken;
import com.netflix.msl.f.UserIdToken;
import com.netflix.msl.j.UserAuthenticationData;

public class MslMasterTokenException extends MslException {
    
    public MslMasterTokenException(MslError error, MasterToken masterToken) {
        super(error);
        // The exception is new and has no cause, so nothing blocks the store and the given token
        // becomes this exception's master token.
        this.setMasterToken(masterToken);
    }

    
    /**
     * An ID outside 0 to 2^53 throws IllegalArgumentException from the base setter.
     */
    public final MslMasterTokenException withMessageId(long messageId) {
        super.setMessageId(messageId);
        return this;
    }

    
    /**
     * User authentication data is kept only if no user ID token or user authentication data is
     * already set, since the two share one slot.
     */
    public final MslMasterTokenException withUserAuthData(UserAuthenticationData userAuthData) {
        super.setUserAuthData(userAuthData);
        return this;
    }

    
    public final MslMasterTokenException withUserIdToken(UserIdToken userIdToken) {
        super.setUserIdToken(userIdToken);
        return this;
    }

    @Override
    public final MslException setMessageId(long messageId) {
        return super.setMessageId(messageId);
    }

    @Override
    public final MslException setUserIdToken(UserIdToken userIdToken) {
        return super.setUserIdToken(userIdToken);
    }

    @Override
    public final MslException setUserAuthData(UserAuthenticationData userAuthData) {
        return super.setUserAuthData(userAuthData);
    }
}
