/*
 * Base exception that pairs an MslError with optional context: a master token or message header, a
 * user ID token or user authentication data, and a message ID. Each setter first searches this
 * exception and its chain of MslException causes. It stores its value only if nothing that would
 * conflict is already present, so the value set closest to the original failure wins. All setters
 * return this so they can be chained after construction.
 */
package com.netflix.msl;

import com.netflix.msl.e.MessageHeader;
import com.netflix.msl.f.MasterToken;
import com.netflix.msl.f.UserIdToken;
import com.netflix.msl.j.UserAuthenticationData;

/**
 * The message text is always built from the error's message, with any detail appended in brackets.
 */
public class MslException extends Exception {
    
    public MslException(MslError error) {
        super(error.getMessage());
        this.error = error;
    }

    
    public MslException(MslError error, String detailFormat) {
        // For example, an error message "Bad token" with detail "expired" gives the message "Bad
        // token [expired]".
        super(String.format("%s [%s]", error.getMessage(), detailFormat));
        this.error = error;
    }

    
    public MslException(MslError error, String detailFormat, Throwable throwable) {
        super(String.format("%s [%s]", error.getMessage(), detailFormat), throwable);
        this.error = error;
    }

    
    public MslException(MslError error, Throwable throwable) {
        super(error.getMessage(), throwable);
        this.error = error;
    }

    
    // Returns the first master token found along the chain of MSL causes.
    private MasterToken getMasterToken() {
        // The walk stops at the first cause that is not an MslException, so values held by MSL
        // exceptions wrapped behind a plain exception are not seen.
        MslException e = this;
        while (true) {
            if (e.masterToken != null) {
                return e.masterToken;
            }
            Throwable throwable = e.getCause();
            if (throwable == null || !(throwable instanceof MslException)) {
                return null;
            }
            e = (MslException)throwable;
        }
    }

    
    /**
     * This uses the same cause-chain walk as the master token lookup, returning the first non-null
     * header or null.
     */
    private MessageHeader getMessageHeader() {
        MslException e = this;
        while (true) {
            if (e.messageHeader != null) {
                return e.messageHeader;
            }
            Throwable throwable = e.getCause();
            if (throwable == null || !(throwable instanceof MslException)) {
                return null;
            }
            e = (MslException)throwable;
        }
    }

    
    private UserIdToken getUserIdToken() {
        MslException e = this;
        while (true) {
            if (e.userIdToken != null) {
                return e.userIdToken;
            }
            Throwable throwable = e.getCause();
            if (throwable == null || !(throwable instanceof MslException)) {
                return null;
            }
            e = (MslException)throwable;
        }
    }

    
    private UserAuthenticationData getUserAuthData() {
        MslException e = this;
        while (true) {
            if (e.userAuthData != null) {
                return e.userAuthData;
            }
            Throwable throwable = e.getCause();
            if (throwable == null || !(throwable instanceof MslException)) {
                return null;
            }
            e = (MslException)throwable;
        }
    }

    
    /**
     * Because a header also blocks this setter, an exception never stores both a master token and
     * a message header set through these methods.
     */
    public MslException setMasterToken(MasterToken masterToken) {
        // Once a Master Token or message header is set it cannot change.
        if (getMasterToken() == null && getMessageHeader() == null)
            this.masterToken = masterToken;
        return this;
    }

    
    /**
     * A message header is stored only when the chain holds neither a header nor a master token.
     */
    public MslException setMessageHeader(MessageHeader messageHeader) {
        // Once a Master Token or message header is set it cannot change.
        if (getMasterToken() == null && getMessageHeader() == null)
            this.messageHeader = messageHeader;
        return this;
    }

    
    public MslException setMessageId(final long messageId) {
        // The valid range is 0 through 2^53 inclusive, so -1 or 2^53 + 1 throws, while 0 and 2^53
        // are accepted.
        if (messageId < 0L || messageId > 9007199254740992L)
            throw new IllegalArgumentException("Message ID " + messageId + " is outside the valid range.");

        // Once a message ID is assigned it cannot change.
        MslException e = this;
        // The loop ends either at the first exception along the chain that has an ID or at the
        // last MSL cause before a non-MSL or missing cause.
        while (e.messageId == null) {
            Throwable throwable = e.getCause();
            if (throwable == null || !(throwable instanceof MslException))
                break;
            e = (MslException)throwable;
        }
        // If that final exception still has no ID, none exists in the chain, so the ID is stored
        // on this exception and not on the cause.
        if (e.messageId == null)
            this.messageId = messageId;

        return this;
    }

    
    /**
     * User ID token and user authentication data form one exclusive pair: if either is set
     * anywhere along the MSL cause chain, this call changes nothing.
     */
    public MslException setUserIdToken(UserIdToken userIdToken) {
        // Once a User ID token or user authentication data is set they
        // cannot be changed.
        if (getUserIdToken() == null && getUserAuthData() == null)
            this.userIdToken = userIdToken;
        return this;
    }

    
    public MslException setUserAuthData(UserAuthenticationData userAuthData) {
        // Once a User ID token or user authentication data is set they
        // cannot be changed.
        if (getUserIdToken() == null && getUserAuthData() == null)
            this.userAuthData = userAuthData;
        return this;
    }

    
    /**
     * These context fields start null and are written only by the guarded setters above, so null
     * means the value is not set on this exception.
     */
    private MasterToken masterToken = null;
    
    private MessageHeader messageHeader = null;
    
    private UserIdToken userIdToken = null;
    
    private UserAuthenticationData userAuthData = null;
    
    /**
     * A boxed Long is used so that null can mark an unset ID, distinct from a valid ID of zero.
     */
    private Long messageId = null;

    private final MslError error;
}
