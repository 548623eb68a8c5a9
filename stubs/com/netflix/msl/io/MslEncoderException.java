package com.netflix.msl.io;

/**
 * Stand-in for the message-security-layer library's MslEncoderException (the maker's library, not
 * fetched): a value could not be encoded or decoded.
 */
public class MslEncoderException extends Exception {
    public MslEncoderException(String message) {
        super(message);
    }
}
