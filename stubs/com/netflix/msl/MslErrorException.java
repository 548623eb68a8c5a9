package com.netflix.msl;

import com.netflix.msl.msg.ErrorHeader;

/**
 * Stand-in for the message-security-layer library's MslErrorException (the maker's library, not
 * fetched): the peer answered with an error header instead of a message.
 */
public class MslErrorException extends Exception {
    private final ErrorHeader errorHeader;

    public MslErrorException(ErrorHeader errorHeader) {
        super(errorHeader == null ? null : errorHeader.getErrorMessage());
        this.errorHeader = errorHeader;
    }

    public ErrorHeader getErrorHeader() {
        return errorHeader;
    }
}
