/*
 * Persists serialized logging batches to a file repository and replays them later. cacheEvent
 * writes a batch under a time-based key, and loadEntries rescans the directory and passes every
 * entry to processEntries. processEntries deletes entries at least three days old and queues a
 * requestEntry task on the executor for the rest. requestEntry loads the bytes through an
 * EventCallback, and removeEntryAsync deletes entries off the main thread. pendingKeys is shared
 * with the sender and retry callbacks to keep one entry from being sent twice. executor and
 * repository are not assigned in this class and must be set before these methods run.
 */
package com.netflix.mediaclient.service.logging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.AgentRepository;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.MainHandler;
import com.netflix.mediaclient.util.RuntimeConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LogCache extends com.netflix.mediaclient.android.app.BaseComponent {
    static String ageSeparator;
    static String cacheFailedMessage;
    static String charset;
    static String createDirFailedPrefix;
    static String diskEntriesMessage;
    static String diskTag;
    static String duplicateKeyMessage;
    static String emptyBatchMessage;
    static String entryCountPrefix;
    static String entryCountSuffix;
    static String errorTag;
    static String expiredAgePrefix;
    static String expiredMessage;
    static String expiredTag;
    static String invalidBatchMessage;
    static String lastFlushKey;
    static String loadStartMessage;
    static String mainThreadMessage;
    static String maxAgeSuffix;
    static String missingTimestampMessage;
    static String processingMessage;
    static String removeFailedMessage;
    static String requestLogPrefix;
    static String timestampKey;
    /**
     * Builds outgoing event requests; it is created from the registry's messaging client agent and
     * the user agent.
     */
    public final com.netflix.mediaclient.service.logging.client.volley.EventRequestFactory requestFactory;
    public final LoggingAgent loggingAgent;
    public final com.netflix.mediaclient.android.app.AppLifecycleState appEnvironment;
    public final Context context;
    public final UserAgent userAgent;
    /**
     * Runs sends, deletions and delayed retries; it must be assigned before removeEntryAsync,
     * processEntries or a retry runs.
     */
    public ScheduledExecutorService executor;
    /**
     * Time of the last processEntries pass: read from preferences at construction, where 0 means
     * none is stored, and rewritten at the end of each pass.
     */
    public long lastFlushTime;
    /**
     * Keys with a send already in flight; the list is synchronized because executor tasks, the
     * sender thread and request callbacks all change it.
     */
    public final List pendingKeys = Collections.synchronizedList(new ArrayList());
    /**
     * Despite its name, running it reloads and replays every cached entry through loadEntries; it
     * deletes nothing itself.
     */
    public final Runnable removeTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            LogCache.this.loadEntries();
        }
    };
    /**
     * Backing file store; loadEntries and cacheEvent lock on it, so saves and directory scans
     * never interleave.
     */
    public com.netflix.mediaclient.util.data.FileRepository repository;

    public LogCache(Context context, AgentRepository provider) {
        AgentRepository registry = provider;
        this.loggingAgent = (LoggingAgent) registry.getAgent(LoggingAgent.class);
        this.userAgent = (UserAgent) registry.getAgent(UserAgent.class);
        this.context = context;
        this.requestFactory = new com.netflix.mediaclient.service.logging.client.volley.EventRequestFactory((com.netflix.mediaclient.service.msl.MslClient) registry.getAgent(com.netflix.mediaclient.service.msl.MslClient.class), this.userAgent);
        // Uses the lastFlushKey field, which the static initializer has set before any instance is
        // built.
        this.lastFlushTime = PreferenceUtils.getLong(context, lastFlushKey, 0L);
        this.appEnvironment = registry.getAppLifecycleState();
    }

    // Refreshes the client timestamp of a cached event before it is resent
    public static String addClientTimestamp(LogCache cache, byte[] data) throws UnsupportedEncodingException, JSONException {
        // Decodes with the same charset that cacheEvent uses to encode, so stored bytes read back
        // as the original JSON.
        String str = new String(data, charset);
        cache.getDeviceAuthConfig();
        JSONObject jSONObject = new JSONObject(str);
        // An entry without the timestamp field is treated as corrupt; the exception makes
        // EventCallback delete it.
        if (!jSONObject.has(timestampKey)) {
            Log.error(errorTag, missingTimestampMessage);
            throw new IllegalStateException(missingTimestampMessage);
        }
        // Overwrites with the current time in millis, e.g. a batch stamped 1000 and resent at 5000
        // goes out stamped 5000.
        jSONObject.put(timestampKey, System.currentTimeMillis());
        return jSONObject.toString();
    }

    /**
     * Rescans the repository directory and replays every entry found, all while holding the
     * repository lock, so processEntries also runs under that lock.
     */
    public final void loadEntries() {
        Log.debug(errorTag, loadStartMessage);
        com.netflix.mediaclient.util.data.EntriesLoadedCallback callback = new com.netflix.mediaclient.util.data.EntriesLoadedCallback() {
            @Override // com.netflix.mediaclient.util.data.EntriesLoadedCallback
            public void onEntriesLoaded(com.netflix.mediaclient.util.data.DataEntry[] entries) {
                if (entries == null || entries.length <= 0) {
                    Log.debug(LogCache.errorTag, LogCache.emptyBatchMessage);
                } else {
                    LogCache.this.processEntries(entries);
                }
            }
        };
        synchronized (this.repository) {
            if (this.repository.directory.exists()) {
                // The size total is reset before the scan so the logged figure covers only this
                // scan's contents.
                this.repository.totalSize = 0L;
                this.repository.scanDirectory(this.repository.directory);
                if (Log.enabled) {
                    Log.debugFormatted(diskTag, diskEntriesMessage, Integer.valueOf(this.repository.entries.size()), Long.valueOf(this.repository.totalSize));
                }
                Collection collection = this.repository.entries.values();
                // Copies the map values into an array so processEntries iterates a snapshot rather
                // than the live map.
                callback.onEntriesLoaded((com.netflix.mediaclient.util.data.DataEntry[]) collection.toArray(new com.netflix.mediaclient.util.data.DataEntry[collection.size()]));
            } else if (!this.repository.directory.mkdirs()) {
                Log.error(diskTag, new StringBuilder(createDirFailedPrefix).append(this.repository.directory.getAbsolutePath()).toString());
                callback.onEntriesLoaded(null);
            } else {
                callback.onEntriesLoaded(null);
            }
        }
    }

    /**
     * Asynchronous: EventCallback receives the loaded bytes and either sends them or deletes the
     * entry.
     */
    public final void requestEntry(String key) {
        if (Log.enabled) {
            com.netflix.games.progression.stats.StatsLogger.appendAndLog(new StringBuilder(requestLogPrefix), key, errorTag);
        }
        this.repository.load(key, new EventCallback(this, key));
    }

    public final void removeEntryAsync(final String key) {
        // Null or empty keys are ignored, such as the null that cacheEvent returns when a save
        // fails.
        if (StringUtils.isEmpty(key)) {
            return;
        }
        // Deferred to the executor because removeEntry throws on the main thread.
        this.executor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                LogCache.this.removeEntry(key);
            }
        });
    }

    /**
     * Saves one serialized batch under the current time in millis as a string, tagged with the
     * current profile, and returns the key that save reports; any failure returns null.
     */
    public final String cacheEvent(String eventString) {
        try {
            String currentProfileGuid = this.userAgent.getCurrentProfileGuid();
            com.netflix.mediaclient.util.data.FileRepository fileRepository = this.repository;
            String valueOf = String.valueOf(System.currentTimeMillis());
            byte[] bytes = eventString.getBytes(charset);
            String str;
            synchronized (fileRepository) {
                str = fileRepository.save(valueOf, bytes, currentProfileGuid);
            }
            return str;
        } catch (Throwable e) {
            Object[] args = {e};
            Log.errorFormatted(errorTag, cacheFailedMessage, args);
            return null;
        }
    }

    /**
     * Filters a loaded batch: keys already pending are skipped with a warning, expired entries are
     * deleted, and each remaining entry is marked pending and sent by its own executor task.
     */
    public final void processEntries(com.netflix.mediaclient.util.data.DataEntry[] entries) {
        if (entries == null || entries.length < 1) {
            Log.debug(errorTag, invalidBatchMessage);
            return;
        }
        if (Log.enabled) {
            Log.debug(errorTag, new StringBuilder(entryCountPrefix).append(entries.length).append(entryCountSuffix).toString());
        }
        getDeviceAuthConfig();
        // Entries are kept for at most 72 hours
        long hours = TimeUnit.DAYS.toMillis(3L);
        getDeviceAuthConfig();
        for (com.netflix.mediaclient.util.data.DataEntry entry : entries) {
            // Every entry must be a FileDataEntry; any other type throws ClassCastException and
            // ends the loop early.
            com.netflix.mediaclient.util.data.FileDataEntry fileEntry = (com.netflix.mediaclient.util.data.FileDataEntry) entry;
            final String str = fileEntry.key;
            Log.debug(errorTag, processingMessage);
            // A pending key already has a send in flight, from sendEnvelope or an earlier pass, so
            // sending it again would duplicate the event.
            if (this.pendingKeys.contains(str)) {
                Object[] args = {str};
                Log.warnFormatted(errorTag, duplicateKeyMessage, args);
            } else {
                int level = RuntimeConfig.level;
                long timestamp = fileEntry.timestamp;
                // An entry exactly 72 hours old already counts as expired; one 80 hours old logs
                // 80 against the limit of 72 and is deleted.
                if (System.currentTimeMillis() >= timestamp + hours) {
                    if (Log.enabled) {
                        Log.debug(expiredTag, new StringBuilder(expiredAgePrefix).append((System.currentTimeMillis() - fileEntry.timestamp) / 3600000L).append(ageSeparator).append(hours / 3600000L).append(maxAgeSuffix).toString());
                    }
                    Object[] args = {str};
                    Log.warnFormatted(errorTag, expiredMessage, args);
                    removeEntryAsync(str);
                } else {
                    // The key is marked pending before its task is queued, so a second pass that
                    // starts meanwhile skips it.
                    this.pendingKeys.add(str);
                    this.executor.execute(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            LogCache.this.requestEntry(str);
                        }
                    });
                }
            }
        }
        // Records the pass time under the instance lock and writes it to preferences so the next
        // construction reads it back.
        synchronized (this) {
            this.lastFlushTime = System.currentTimeMillis();
            PreferenceUtils.putLong(this.context, lastFlushKey, this.lastFlushTime);
        }
    }

    /**
     * Removes the key from pendingKeys before deleting the file, so even if the delete fails a
     * later pass can pick the entry up again; failures are logged, not thrown.
     */
    public final void removeEntry(String key) {
        Handler mainHandler = MainHandler.handler;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(mainThreadMessage);
        }
        try {
            this.pendingKeys.remove(key);
            this.repository.remove(key);
        } catch (Throwable th) {
            Object[] args = {th};
            Log.errorFormatted(errorTag, removeFailedMessage, args);
        }
    }

    public final com.netflix.mediaclient.service.deviceauth.ClientConfig getDeviceAuthConfig() {
        // Assumes the logging agent is a LoggingAgentImpl; any other implementation throws
        // ClassCastException.
        return ((LoggingAgentImpl) this.loggingAgent).deviceAuthConfig;
    }

    public final boolean canSendEvent(String str) {
        return true;
    }

    static {
        initStrings(false);
    }

    /**
     * Fills every static tag, message and key field; the static initializer calls it before any
     * constructor runs.
     */
    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        entryCountSuffix = LocalLoggerAdapter.decodeString("");
        maxAgeSuffix = LocalLoggerAdapter.decodeString("");
        expiredMessage = LocalLoggerAdapter.decodeString("");
        mainThreadMessage = LocalLoggerAdapter.decodeString("");
        charset = LocalLoggerAdapter.decodeString("");
        diskEntriesMessage = LocalLoggerAdapter.decodeString("");
        emptyBatchMessage = LocalLoggerAdapter.decodeString("");
        processingMessage = LocalLoggerAdapter.decodeString("");
        diskTag = LocalLoggerAdapter.decodeString("");
        duplicateKeyMessage = LocalLoggerAdapter.decodeString("");
        errorTag = LocalLoggerAdapter.decodeString("");
        expiredTag = LocalLoggerAdapter.decodeString("");
        removeFailedMessage = LocalLoggerAdapter.decodeString("");
        missingTimestampMessage = LocalLoggerAdapter.decodeString("");
        cacheFailedMessage = LocalLoggerAdapter.decodeString("");
        invalidBatchMessage = LocalLoggerAdapter.decodeString("");
        ageSeparator = LocalLoggerAdapter.decodeString("");
        createDirFailedPrefix = LocalLoggerAdapter.decodeString("");
        requestLogPrefix = LocalLoggerAdapter.decodeString("");
        entryCountPrefix = LocalLoggerAdapter.decodeString("");
        lastFlushKey = LocalLoggerAdapter.decodeString("");
        expiredAgePrefix = LocalLoggerAdapter.decodeString("");
        loadStartMessage = LocalLoggerAdapter.decodeString("");
        timestampKey = LocalLoggerAdapter.decodeString("");
    }
}
