package com.netflix.msl.c;

import com.netflix.msl.io.MslEncoder;

/**
 * Stand-in for the message-security-layer library's key request data (the maker's library, not
 * fetched): the client's half of a key exchange, with the encoder it is written with.
 */
public class KeyRequestData extends KeyExchangeRequest {
    public final MslEncoder encoder;

    public KeyRequestData(MslEncoder encoder) {
        this.encoder = encoder;
    }
}
