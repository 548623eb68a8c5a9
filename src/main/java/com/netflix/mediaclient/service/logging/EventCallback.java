/*
 * Resends one cached log entry once the file repository has loaded its bytes. The entry's
 * timestamp is refreshed through LogCache, a network request is built with a RetryHandler
 * attached, and that request is queued on the cache's network client. An empty payload, or any
 * exception while building or queuing the request, removes the entry from the cache
 * asynchronously. A bad entry is therefore dropped instead of being retried forever.
 */
package com.netflix.mediaclient.service.logging;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;

class EventCallback implements com.netflix.mediaclient.util.data.DataLoadedCallback {
    static String requestTag;
    static String afterRequestMessage;
    static String errorTag;
    static String sendingRequestMessage;
    static String sendFailedMessage;
    static String noProfileMessage;
    static String invalidDataMessage;
    /**
     * Cache that asked for the entry; onDataLoaded casts it to the concrete sender subclass to
     * reach the request factory, context and network client.
     */
    final LogCache cache;
    /**
     * Repository key of the entry being resent; it becomes the request's key and is the key
     * removed when the entry is invalid or sending fails.
     */
    final String key;

    static {
        initStrings(false);
    }

    public EventCallback(LogCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override // com.netflix.mediaclient.util.data.DataLoadedCallback
    public void onDataLoaded(String str, String profileGuid, byte[] value, long entryTime) {
        // A null or zero-length payload cannot hold an event, so it is logged and deleted rather
        // than sent.
        if (value == null || value.length < 1) {
            Log.error(errorTag, invalidDataMessage);
            this.cache.removeEntryAsync(this.key);
            return;
        }
        try {
            // Throws if the bytes are not valid JSON or lack the timestamp field; the catch below
            // then deletes the entry.
            String addTimestamp = LogCache.addClientTimestamp(this.cache, value);
            LogCache logCache = this.cache;
            String entryKey = this.key;
            RetryHandler retryHandler = new RetryHandler(logCache, addTimestamp);
            NetflixEventLogger logger = (NetflixEventLogger) logCache;
            Log.debug(requestTag, sendingRequestMessage);
            // Entries stored without a profile are sent under whichever profile is current at
            // resend time.
            if (profileGuid == null) {
                Log.debug(requestTag, noProfileMessage);
                profileGuid = logger.userAgent.getCurrentProfileGuid();
            }
            NetflixDataRequest request = logger.requestFactory.createRequest(logger.context, profileGuid, entryKey, addTimestamp, null, retryHandler);
            logger.networkClient.addDataRequest(request);
            Log.debug(requestTag, afterRequestMessage);
        } catch (Throwable e) {
            Object[] args = {e};
            Log.errorFormatted(errorTag, sendFailedMessage, args);
            this.cache.removeEntryAsync(this.key);
        }
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        invalidDataMessage = LocalLoggerAdapter.decodeString("");
        afterRequestMessage = LocalLoggerAdapter.decodeString("");
        requestTag = LocalLoggerAdapter.decodeString("");
        sendFailedMessage = LocalLoggerAdapter.decodeString("");
        errorTag = LocalLoggerAdapter.decodeString("");
        sendingRequestMessage = LocalLoggerAdapter.decodeString("");
        noProfileMessage = LocalLoggerAdapter.decodeString("");
    }
}
