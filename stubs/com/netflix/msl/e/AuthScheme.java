package com.netflix.msl.e;

/**
 * Stand-in for the message-security-layer library's entity authentication schemes (the maker's
 * library, not fetched): a scheme is known by its name.
 */
public class AuthScheme {
    public static final AuthScheme ESN = new AuthScheme("ESN");

    private final String name;

    protected AuthScheme(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
