/*
 * Exception for message-level failures. It can carry a master token or message header, a user ID
 * token and a message ID, and it offers fluent with* variants that return this subtype. The
 * storage rules all come from MslException.
 */
package com.netflix.msl;

import com.netflix.msl.e.MessageHeader;
import com.netflix.msl.f.MasterToken;
import com.netflix.msl.f.UserIdToken;

public class MslMessageException extends MslException {
    
    public MslMessageException(MslError error) {
        super(error);
    }

    
    public MslMessageException(MslError error, String detailFormat) {
        super(error, detailFormat);
    }

    
    public MslMessageException(MslError error, String detailFormat, Throwable throwable) {
        super(error, detailFormat, throwable);
    }

    @Override
    public final MslException setMasterToken(MasterToken masterToken) {
        return super.setMasterToken(masterToken);
    }

    @Override
    public final MslException setMessageHeader(MessageHeader messageHeader) {
        return super.setMessageHeader(messageHeader);
    }

    @Override
    public final MslException setUserIdToken(UserIdToken userIdToken) {
        return super.setUserIdToken(userIdToken);
    }

    /**
     * A message ID outside 0 to 2^53 throws, and an ID already present along the cause chain
     * leaves this call without effect.
     */
    @Override
    public final MslException setMessageId(long messageId) {
        return super.setMessageId(messageId);
    }

    
    /**
     * The token is dropped if a master token or message header already exists on this exception or
     * an MSL cause.
     */
    public final MslMessageException withMasterToken(MasterToken masterToken) {
        super.setMasterToken(masterToken);
        return this;
    }

    
    public final MslMessageException withMessageHeader(MessageHeader messageHeader) {
        super.setMessageHeader(messageHeader);
        return this;
    }

    
    /**
     * A user ID token is dropped if user authentication data is already set along the chain,
     * because the two are exclusive.
     */
    public final MslMessageException withUserIdToken(UserIdToken userIdToken) {
        super.setUserIdToken(userIdToken);
        return this;
    }

    
    /**
     * Only the first message ID found in the chain counts, so a later call here does not replace
     * it.
     */
    public final MslMessageException withMessageId(long messageId) {
        super.setMessageId(messageId);
        return this;
    }
}
