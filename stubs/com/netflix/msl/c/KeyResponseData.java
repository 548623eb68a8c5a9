package com.netflix.msl.c;

import com.netflix.msl.f.MasterToken;
import com.netflix.msl.io.MslEncoder;

/**
 * Stand-in for the message-security-layer library's key response data (the maker's library, not
 * fetched): the server's half of a key exchange, which issues the master token.
 */
public class KeyResponseData extends KeyExchangeResponse {
    public final MasterToken masterToken;
    public final MslEncoder encoder;

    public KeyResponseData(MasterToken masterToken, MslEncoder encoder) {
        this.masterToken = masterToken;
        this.encoder = encoder;
    }
}
