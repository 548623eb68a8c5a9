package com.netflix.msl;

/**
 * Stand-in for the message-security-layer library's MslInternalException (the maker's library, not
 * fetched): a call that the code must never make.
 */
public class MslInternalException extends RuntimeException {
    public MslInternalException(String message) {
        super(message);
    }
}
