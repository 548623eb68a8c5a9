package com.netflix.mediaclient.service.deviceauth.crypto;

public interface CryptoCallback {
    /**
     * Asynchronous callback for the response of a request to the server.
     *
     * @param response
     *            the server response, or null if none was obtained
     */
    void onResponse(byte[] response);

    /**
     * Asynchronous callback for the failure of a request to the server.
     * <p>
     * Called when the server rejects the request as a bad HTTP request.
     */
    void onFailure();
}
