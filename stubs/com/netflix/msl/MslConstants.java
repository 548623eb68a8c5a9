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
        FAIL(1),
        /** The peer failed for now: the same message may be sent again. */
        TRANSIENT_FAILURE(2),
        /** The device (entity) must authenticate again. */
        ENTITY_REAUTH(3),
        /** The user must authenticate again. */
        USER_REAUTH(4);

        private final int value;

        ResponseCode(int value) {
            this.value = value;
        }

        public int getErrorCode() {
            return value;
        }
    }
}
