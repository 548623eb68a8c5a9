package com.netflix.msl.util;

import com.netflix.msl.b.toString;
import com.netflix.msl.f.MasterToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the message-security-layer library's token store (the maker's library, not
 * fetched): the master token of the session and the crypto context of each master token.
 */
public class MslStore {
    private MasterToken masterToken;
    private final Map<MasterToken, toString> cryptoContexts = new HashMap<>();

    public synchronized MasterToken getMasterToken() {
        return masterToken;
    }

    public synchronized toString getCryptoContext(MasterToken masterToken) {
        return cryptoContexts.get(masterToken);
    }

    /** Forgets every token and crypto context. */
    public synchronized void clear() {
        masterToken = null;
        cryptoContexts.clear();
    }
}
