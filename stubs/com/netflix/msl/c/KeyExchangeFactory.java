package com.netflix.msl.c;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.b.KeyExchangeSession;
import com.netflix.msl.f.MasterToken;
import com.netflix.msl.i.MslContext;
import com.netflix.msl.io.MslEncoder;

/**
 * Stand-in for the message-security-layer library's key exchange factory (the maker's library, not
 * fetched): one key exchange scheme's requests, responses and sessions.
 */
public abstract class KeyExchangeFactory {
    private final KeyExchangeScheme scheme;

    protected KeyExchangeFactory(KeyExchangeScheme scheme) {
        this.scheme = scheme;
    }

    public abstract KeyExchangeRequest generateRequest(MslEncoder encoder) throws MslEncodingException, MslKeyExchangeException, MslCryptoException;

    public abstract KeyExchangeResponse generateResponse(MslContext mslContext, MasterToken masterToken, MslEncoder encoder) throws MslEncodingException, MslKeyExchangeException;

    public abstract KeyExchangeSession createSession(MslContext mslContext, KeyExchangeRequest request, KeyExchangeResponse response) throws MslKeyExchangeException, MslCryptoException;

    public abstract Role getRequestRole();

    public abstract Role getResponseRole();

    /** Which side of the exchange a factory plays. */
    public enum Role {
    }
}
