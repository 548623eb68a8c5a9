package com.netflix.msl;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for the message-security-layer library's constants (the maker's library, not fetched). */
public final class MslConstants {
    /** Character set of encoded text. */
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private MslConstants() {
    }

    /** What an error tells the peer to do; carries its wire value. */
    public enum ResponseCode {
        FAIL(1);

        private final int value;

        ResponseCode(int value) {
            this.value = value;
        }

        public int getErrorCode() {
            return value;
        }
    }
}
