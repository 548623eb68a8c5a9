/*
 * Acts as the sender for the client logging framework. eventAdded reports each new event to the
 * flush scheduler. send and sendPriority capture the current profile and post each envelope to a
 * dedicated handler thread. On that thread sendEnvelope serializes the envelope, caches it through
 * LogCache, marks its key pending and queues a network request whose RetryHandler deals with the
 * outcome. An OutOfMemoryError is reported back into the framework as an exception event; other
 * failures are only logged.
 */
package com.netflix.mediaclient.service.logging;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.netflix.cl.EventSender;
import com.netflix.cl.Logger;
import com.netflix.cl.model.envelope.LoggingEnvelope;
import com.netflix.cl.model.event.Event;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.AgentRepository;
import com.netflix.mediaclient.service.network.DataRequestSender;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.MainHandler;
import com.netflix.mediaclient.util.RuntimeConfig;

import java.util.HashMap;
import java.util.Map;

public final class NetflixEventLogger extends LogCache implements EventSender {
    static String logTag;
    static String afterRequestMessage;
    static String bodyHeaderMessage;
    static String outOfMemoryMessage;
    static String sendJobMessage;
    static String sendingRequestMessage;
    static String errorContext;
    static String sendingBatchMessage;
    static String mainThreadMessage;
    static String noProfileMessage;
    static String sendFailedMessage;
    static String prepareRequestMessage;
    static String threadName;
    static String priorityKey;
    static String exceptionTag;
    static String exceptionFailedMessage;
    /**
     * Decides when the logging framework flushes; eventAdded reports every new event to it.
     */
    public final LogFlushScheduler flushScheduler = new LogFlushScheduler();
    public final ConnectivityLogger connectivityLogger = new ConnectivityLogger();
    /**
     * Handler on a private background looper; every sendEnvelope call runs here, one at a time in
     * posting order.
     */
    public final Handler handler;
    public final DataRequestSender networkClient;

    @Override // com.netflix.cl.EventSender
    public void eventAdded(Event event, int events) {
        this.flushScheduler.onEventAdded(event, events);
    }

    @Override // com.netflix.cl.EventSender
    public void send(final LoggingEnvelope envelope) {
        // The profile is read at call time rather than when the job runs, so switching profiles
        // before the job runs does not relabel the batch.
        final String currentProfileGuid = this.userAgent.getCurrentProfileGuid();
        Handler handler = this.handler;
        if (Log.enabled) {
            Log.debugFormatted(logTag, sendingBatchMessage, Integer.valueOf(envelope.getNumberOfEvents()), currentProfileGuid);
        }
        handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                NetflixEventLogger.this.sendEnvelope(envelope, currentProfileGuid, null);
            }
        });
    }

    @Override // com.netflix.cl.EventSender
    public void sendPriority(final LoggingEnvelope envelope, String sendMode) {
        final String currentProfileGuid = this.userAgent.getCurrentProfileGuid();
        Handler handler = this.handler;
        Map<String, String> map = null;
        if (Log.enabled) {
            Log.debugFormatted(logTag, sendingBatchMessage, Integer.valueOf(envelope.getNumberOfEvents()), currentProfileGuid);
        }
        // Only a non-empty sendMode yields a parameter map; otherwise null is passed, exactly as
        // send does.
        if (!StringUtils.isEmpty(sendMode)) {
            map = new HashMap<>();
            map.put(priorityKey, sendMode);
        }
        final Map<String, String> map2 = map;
        handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                NetflixEventLogger.this.sendEnvelope(envelope, currentProfileGuid, map2);
            }
        });
    }

    /**
     * Throws on the main thread; send and sendPriority avoid this by posting to the handler
     * thread.
     */
    public final void sendEnvelope(LoggingEnvelope loggingEnvelope, String profileGuid, Map<String, String> params) {
        Handler mainHandler = MainHandler.handler;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(mainThreadMessage);
        }
        if (Log.enabled) {
            Log.debugFormatted(logTag, sendJobMessage, Integer.valueOf(loggingEnvelope.getNumberOfEvents()), Boolean.valueOf(!(Looper.myLooper() == Looper.getMainLooper())));
        }
        try {
            String jSONObject = loggingEnvelope.toJSONObject().toString();
            if (Log.enabled) {
                Log.verbose(logTag, bodyHeaderMessage);
                Log.verboseLong(logTag, jSONObject);
            }
            // Cached before sending so a failed request can be replayed from disk later; a null
            // key means the save failed and the batch is sent with no backing entry.
            String cacheEvent = cacheEvent(jSONObject);
            if (cacheEvent != null) {
                // Marked pending so a replay pass running at the same time does not send this
                // entry a second time.
                this.pendingKeys.add(cacheEvent);
            }
            Log.debug(logTag, prepareRequestMessage);
            RetryHandler retryHandler = new RetryHandler(this, jSONObject);
            Log.debug(logTag, sendingRequestMessage);
            if (profileGuid == null) {
                Log.debug(logTag, noProfileMessage);
                profileGuid = this.userAgent.getCurrentProfileGuid();
            }
            // The repository key, possibly null, goes into the request; RetryHandler later gets a
            // key to delete on success or to reload on failure.
            NetflixDataRequest request = this.requestFactory.createRequest(this.context, profileGuid, cacheEvent, jSONObject, params, retryHandler);
            this.networkClient.addDataRequest(request);
            Log.debug(logTag, afterRequestMessage);
        } catch (OutOfMemoryError e) {
            // Requests garbage collection before building an ExceptionOccurred event for the
            // framework; any failure while reporting is only logged.
            Log.errorWithThrowable(logTag, (Throwable) e, outOfMemoryMessage);
            int level = RuntimeConfig.level;
            System.gc();
            try {
                com.netflix.cl.model.Error fromThrowable = ExtCLUtils.toError(errorContext, null, e);
                if (fromThrowable != null) {
                    Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.FALSE, fromThrowable.toJSONObject().toString()));
                }
            } catch (Throwable th) {
                Log.errorWithThrowable(exceptionTag, th, exceptionFailedMessage);
            }
        } catch (Throwable e2) {
            Log.errorWithThrowable(logTag, e2, sendFailedMessage);
        }
    }

    public NetflixEventLogger(Context context, AgentRepository provider) {
        super(context, provider);
        ConnectivityLogger.updateConnectionContext(context);
        // The thread is started before its looper is read, because getLooper returns null for a
        // thread that is not alive.
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        // Assigned only after the superclass constructor returns, so LogCache's constructor cannot
        // use the network client.
        this.networkClient = provider.getAgent(DataRequestSender.class);
    }

    static {
        initStrings(false);
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        exceptionFailedMessage = LocalLoggerAdapter.decodeString("");
        errorContext = LocalLoggerAdapter.decodeString("");
        afterRequestMessage = LocalLoggerAdapter.decodeString("");
        exceptionTag = LocalLoggerAdapter.decodeString("");
        sendingBatchMessage = LocalLoggerAdapter.decodeString("");
        mainThreadMessage = LocalLoggerAdapter.decodeString("");
        sendFailedMessage = LocalLoggerAdapter.decodeString("");
        threadName = LocalLoggerAdapter.decodeString("");
        outOfMemoryMessage = LocalLoggerAdapter.decodeString("");
        sendJobMessage = LocalLoggerAdapter.decodeString("");
        noProfileMessage = LocalLoggerAdapter.decodeString("");
        bodyHeaderMessage = LocalLoggerAdapter.decodeString("");
        logTag = LocalLoggerAdapter.decodeString("");
        prepareRequestMessage = LocalLoggerAdapter.decodeString("");
        sendingRequestMessage = LocalLoggerAdapter.decodeString("");
        priorityKey = LocalLoggerAdapter.decodeString("");
    }
}
