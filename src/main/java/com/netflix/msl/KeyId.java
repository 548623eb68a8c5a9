/*
 * Immutable key set identifier that keeps both the raw bytes and their Base64 text, can be built
 * from either form, and rejects empty input.
 */
package com.netflix.msl;

import android.util.Base64;

public final class KeyId {
    public KeyId(byte[] keySetId) {
        this.bytes = keySetId;
        // Null or zero-length bytes throw before encoding, and NO_WRAP (flag 2) keeps the text ID
        // free of line breaks.
        if (bytes == null || bytes.length == 0) {
            throw new IllegalStateException("Key Set ID can not be empty!");
        }
        id = Base64.encodeToString(keySetId, 2);
    }

    public KeyId(String keyId) {
        if (keyId == null || "".equals(keyId.trim())) {
            throw new IllegalStateException("Key Set ID can not be empty!");
        }
        this.id = keyId;
        // Decoding uses the DEFAULT flag, and malformed Base64 makes it throw
        // IllegalArgumentException. Text that decodes to zero bytes is still rejected by the check
        // below.
        bytes = Base64.decode(keyId, 0);
        if (bytes == null || bytes.length == 0) {
            throw new IllegalStateException("Key Set ID can not be empty!");
        }
    }

    public final byte[] getBytes() {
        return bytes;
    }

    public final String getId() {
        return id;
    }

    private final byte[] bytes;
    private final String id;

    @Override
    public final String toString() {
        return new StringBuilder("KeyId{").append(this.id).append('}').toString();
    }
}
