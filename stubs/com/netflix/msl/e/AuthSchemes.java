package com.netflix.msl.e;

/**
 * Stand-in for the message-security-layer client's device authentication schemes (the maker's
 * library, not fetched).
 */
public final class AuthSchemes extends AuthScheme {
    public static final AuthScheme DEVICE_TOKEN = new AuthSchemes("DEVICE_TOKEN");
    public static final AuthScheme DEVICE_SSO = new AuthSchemes("DEVICE_SSO");
    public static final AuthScheme DEVICE_KEY = new AuthSchemes("DEVICE_KEY");

    private AuthSchemes(String name) {
        super(name);
    }
}
