/*
 * Exception for key exchange failures. Through final pass-through setters it can carry a master
 * token or message header, plus a user ID token or user authentication data, under the base
 * class's first-set-wins rules.
 */
package com.netflix.msl;

import com.netflix.msl.e.MessageHeader;
import com.netflix.msl.f.MasterToken;
import com.netflix.msl.f.UserIdToken;
import com.netflix.msl.j.UserAuthenticationData;

public class MslKeyExchangeException extends MslException {
    
    public MslKeyExchangeException(MslError error) {
        super(error);
    }

    
    public MslKeyExchangeException(MslError error, String detailFormat) {
        super(error, detailFormat);
    }

    
    public MslKeyExchangeException(MslError error, Throwable throwable) {
        super(error, throwable);
    }

    /**
     * There are no fluent with* variants here, so callers get back the base MslException type from
     * these setters.
     */
    @Override
    public final MslException setMasterToken(MasterToken masterToken) {
        return super.setMasterToken(masterToken);
    }

    @Override
    public final MslException setMessageHeader(MessageHeader messageHeader) {
        return super.setMessageHeader(messageHeader);
    }

    /**
     * A user ID token is ignored if user authentication data, or another user ID token, is already
     * present along the MSL cause chain.
     */
    @Override
    public final MslException setUserIdToken(UserIdToken userIdToken) {
        return super.setUserIdToken(userIdToken);
    }

    @Override
    public final MslException setUserAuthData(UserAuthenticationData userAuthData) {
        return super.setUserAuthData(userAuthData);
    }
}
