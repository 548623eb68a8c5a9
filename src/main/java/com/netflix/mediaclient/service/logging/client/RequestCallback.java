package com.netflix.mediaclient.service.logging.client;

/**
 * Told how the upload of a batch of client-logging events ended; the batch is named by the key
 * under which it is kept on disk until the upload succeeds.
 */
public interface RequestCallback {
    void onSuccess(String key);

    void onFailure(String key);
}
