package com.netflix.msl;

/**
 * Stand-in for the message-security-layer library's error kinds (the maker's library, not
 * fetched): a numeric code, its message and the response code that tells the peer what to do.
 */
public final class MslError {
    public static final MslError KEY_EXCHANGE_FAILED = new MslError(5000, "Key exchange failed.");
    public static final MslError UNSUPPORTED_AUTH_SCHEME = new MslError(5001, "Unsupported entity authentication scheme.");
    public static final MslError CRYPTO_ERROR = new MslError(5002, "Crypto operation failed.");

    private final int code;
    private final String message;
    private final MslConstants.ResponseCode responseCode;

    public MslError(int code, String message) {
        this(code, MslConstants.ResponseCode.FAIL, message);
    }

    public MslError(int code, MslConstants.ResponseCode responseCode, String message) {
        this.code = code;
        this.responseCode = responseCode;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The response code that this error is sent with. */
    public MslConstants.ResponseCode getContext() {
        return responseCode;
    }

    /** An error needs a positive code, a message and a response code. */
    public void validate() {
        if (code <= 0 || message == null || responseCode == null) {
            throw new IllegalStateException("Malformed MSL error " + this);
        }
    }

    @Override
    public String toString() {
        return "MslError{" + code + ", " + responseCode + ", " + message + "}";
    }
}
