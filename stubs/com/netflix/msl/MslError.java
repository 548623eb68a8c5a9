package com.netflix.msl;

/**
 * Stand-in for the message-security-layer library's error kinds (the maker's library, not
 * fetched): a numeric code and its message, with the kinds that the SDK names.
 */
public final class MslError {
    public static final MslError KEY_EXCHANGE_FAILED = new MslError(5000, "Key exchange failed.");
    public static final MslError UNSUPPORTED_AUTH_SCHEME = new MslError(5001, "Unsupported entity authentication scheme.");

    private final int code;
    private final String message;

    public MslError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MslError{" + code + ", " + message + "}";
    }
}
