/*
 * Exception for encoding and parsing failures. It can carry a master token or message header, a
 * user ID token or user authentication data, and a message ID. Each can be attached through a
 * final setter or a fluent with* method that returns this subtype for chaining. The storage rules
 * all come from MslException.
 */
package com.netflix.msl;

import com.netflix.msl.e.MessageHeader;
import com.netflix.msl.f.MasterToken;
import com.netflix.msl.f.UserIdToken;
import com.netflix.msl.j.UserAuthenticationData;

public class MslEncodingException extends MslException {
    
    public MslEncodingException(MslError error) {
        super(error);
    }

    
    public MslEncodingException(MslError error, String detailFormat) {
        super(error, detailFormat);
    }

    
    public MslEncodingException(MslError error, String detailFormat, Throwable throwable) {
        super(error, detailFormat, throwable);
    }

    /**
     * Master token and message header share one slot rule: once either is present on this
     * exception or an MSL cause, further calls to either setter change nothing.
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
     * User ID token and user authentication data are likewise exclusive with each other, so only
     * the first of the two to be set is kept.
     */
    @Override
    public final MslException setUserIdToken(UserIdToken userIdToken) {
        return super.setUserIdToken(userIdToken);
    }

    @Override
    public final MslException setUserAuthData(UserAuthenticationData userAuthData) {
        return super.setUserAuthData(userAuthData);
    }

    /**
     * An ID below zero or above 2^53 throws IllegalArgumentException. An ID already present along
     * the cause chain makes this call a no-op.
     */
    @Override
    public final MslException setMessageId(long messageId) {
        return super.setMessageId(messageId);
    }

    
    /**
     * The with* methods discard the base setter's MslException return and return this as
     * MslEncodingException, so the concrete type survives a chained throw.
     */
    public final MslEncodingException withMasterToken(MasterToken masterToken) {
        super.setMasterToken(masterToken);
        return this;
    }

    
    public final MslEncodingException withMessageHeader(MessageHeader messageHeader) {
        super.setMessageHeader(messageHeader);
        return this;
    }

    
    public final MslEncodingException withUserIdToken(UserIdToken userIdToken) {
        super.setUserIdToken(userIdToken);
        return this;
    }

    
    public final MslEncodingException withUserAuthData(UserAuthenticationData userAuthData) {
        super.setUserAuthData(userAuthData);
        return this;
    }

    
    /**
     * A range check failure throws here before anything is returned, so the chained expression
     * never completes.
     */
    public final MslEncodingException withMessageId(long messageId) {
        super.setMessageId(messageId);
        return this;
    }
}
