package com.netflix.msl.i;

import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.e.AuthScheme;

/**
 * Stand-in for the message-security-layer library's entity authentication check (the maker's
 * library, not fetched): accepts an identity under a scheme or throws.
 */
public interface EntityAuthVerifier {
    void verify(String identity, AuthScheme scheme) throws MslEntityAuthException;
}
