/*
 * Handles the outcome of one event request. On success it resets the retry counter held by the
 * logging agent and deletes the cached entry. On failure it frees the key from pendingKeys and
 * schedules requestEntry for the same key on the cache's executor, after a delay that grows with
 * that counter. The counter is shared, so consecutive failures of different entries all lengthen
 * the wait.
 */
package com.netflix.mediaclient.service.logging;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.StringUtils;

import java.util.concurrent.TimeUnit;

public class RetryHandler implements com.netflix.mediaclient.service.logging.client.RequestCallback {
    static String successTag;
    static String retryScheduledMessage;
    static String errorTag;
    static String removeMessage;
    static String retryPrefix;
    /**
     * Cache whose executor, pendingKeys and logging agent both callbacks use.
     */
    final LogCache cache;

    static {
        initStrings(false);
    }

    public RetryHandler(LogCache cache, String str) {
        this.cache = cache;
    }

    @Override // com.netflix.mediaclient.service.logging.client.RequestCallback
    public void onSuccess(String str) {
        if (Log.enabled) {
            com.netflix.games.progression.stats.StatsLogger.appendAndLog(new StringBuilder(successTag), str, errorTag);
        }
        ((LoggingAgentImpl) this.cache.loggingAgent).retryCount.set(0);
        this.cache.removeEntryAsync(str);
    }

    @Override // com.netflix.mediaclient.service.logging.client.RequestCallback
    public void onFailure(final String str) {
        if (Log.enabled) {
            Log.error(errorTag, new StringBuilder(retryPrefix).append(str).toString());
        }
        // An empty key has no cached entry to reload, as when cacheEvent failed, so no retry is
        // scheduled.
        if (StringUtils.isEmpty(str)) {
            return;
        }
        this.cache.getDeviceAuthConfig();
        Log.debug(errorTag, removeMessage);
        // Removed from pending so the scheduled requestEntry, or a replay pass, is free to send it
        // again.
        this.cache.pendingKeys.remove(str);
        this.cache.getDeviceAuthConfig();
        // The delay is the incremented counter times 60000 ms: the first failure after a reset
        // waits 60 s and the third in a row waits 180 s.
        Log.debug(errorTag, retryScheduledMessage);
        // Retry delay grows by one minute with each consecutive failure
        this.cache.executor.schedule(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                RetryHandler.this.cache.requestEntry(str);
            }
        }, ((LoggingAgentImpl) this.cache.loggingAgent).retryCount.incrementAndGet() * 60000, TimeUnit.MILLISECONDS);
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        successTag = LocalLoggerAdapter.decodeString("");
        retryScheduledMessage = LocalLoggerAdapter.decodeString("");
        errorTag = LocalLoggerAdapter.decodeString("");
        removeMessage = LocalLoggerAdapter.decodeString("");
        retryPrefix = LocalLoggerAdapter.decodeString("");
    }
}
