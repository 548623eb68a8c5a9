/*
 * Exception for cryptographic failures that adds fluent with* versions of the master token and
 * message header setters. They return this subtype, so a caller can chain them inside a throw
 * statement.
 */
package com.netflix.msl;

import com.netflix.msl.e.MessageHeader;
import com.netflix.msl.f.MasterToken;

public class MslCryptoException extends MslException {
    
    public MslCryptoException(MslError error) {
        super(error);
    }

    
    public MslCryptoException(MslError error, String detailFormat) {
        super(error, detailFormat);
    }
    
    
    public MslCryptoException(MslError error, String detailFormat, Throwable throwable) {
        super(error, detailFormat, throwable);
    }

    
    public MslCryptoException(MslError error, Throwable throwable) {
        super(error, throwable);
    }

    /**
     * These overrides only pass through to the base class and mark the setter final. The rule that
     * the first value set is the one kept lives in MslException.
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
     * The token is silently dropped if a master token or message header is already present
     * anywhere along the MSL cause chain.
     */
    public final MslCryptoException withMasterToken(MasterToken masterToken) {
        super.setMasterToken(masterToken);
        return this;
    }

    
    public final MslCryptoException withMessageHeader(MessageHeader messageHeader) {
        super.setMessageHeader(messageHeader);
        return this;
    }
}
