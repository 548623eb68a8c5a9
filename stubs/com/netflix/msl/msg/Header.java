package com.netflix.msl.msg;

import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.MslEncoderFactory;
import com.netflix.msl.io.MslEncoderFormat;

/**
 * Stand-in for the message-security-layer library's message header (the maker's library, not
 * fetched): each kind of header encodes itself.
 */
public abstract class Header {
    public abstract byte[] toMslEncoding(MslEncoderFactory encoder, MslEncoderFormat format) throws MslEncoderException;
}
