package com.netflix.msl.keyx;

/**
 * Stand-in for the message-security-layer client's Widevine key request data (the maker's
 * library, not fetched): a DRM session's key request, which the key response answers.
 */
public class WidevineKeyRequestData {
    public final byte[] sessionId;
    public final byte[] keyRequest;

    public WidevineKeyRequestData(byte[] sessionId, byte[] keyRequest) {
        this.sessionId = sessionId;
        this.keyRequest = keyRequest;
    }
}
