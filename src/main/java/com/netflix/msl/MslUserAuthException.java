/*
 * Exception for user authentication failures that always carries detail text. It can attach user
 * authentication data or a master token through fluent methods that return this subtype.
 */
package com.netflix.msl;

import com.netflix.msl.f.MasterToken;
import com.netflix.msl.j.UserAuthenticationData;

public class MslUserAuthException extends MslException {
    
    public MslUserAuthException(MslError error, String detailFormat) {
        super(error, detailFormat);
    }

    @Override
    public final MslException setMasterToken(MasterToken masterToken) {
        return super.setMasterToken(masterToken);
    }

    
    /**
     * The data is stored only when neither user authentication data nor a user ID token is already
     * present along the MSL cause chain.
     */
    public final MslUserAuthException withUserAuthData(UserAuthenticationData userAuthData) {
        super.setUserAuthData(userAuthData);
        return this;
    }

    
    public final MslUserAuthException withMasterToken(MasterToken masterToken) {
        super.setMasterToken(masterToken);
        return this;
    }

    @Override
    public final MslException setUserAuthData(UserAuthenticationData userAuthData) {
        return super.setUserAuthData(userAuthData);
    }
}
