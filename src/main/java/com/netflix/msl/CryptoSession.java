/*
 * Mutable holder for a key set ID, a session ID and raw key request bytes, whose string form
 * Base64-encodes the two byte arrays.
 */
package com.netflix.msl;

import android.util.Base64;

public final class CryptoSession {
    public KeyId keySetId;
    public byte[] sessionId;
    public byte[] keyRequestData;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CryptoSession{");
        sb.append("keySetId=").append(this.keySetId).append(", ");
        // A null session ID prints as an empty string, while a null key request prints as null;
        // flag 2 is NO_WRAP, so each value stays on one line.
        sb.append("sessionId=").append(this.sessionId == null ? "" : Base64.encodeToString(this.sessionId, 2)).append(", ");
        sb.append("keyRequestData=").append(this.keyRequestData == null ? null : Base64.encodeToString(this.keyRequestData, 2)).append('}');
        return sb.toString();
    }
}
