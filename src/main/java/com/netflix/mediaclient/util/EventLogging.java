/*
 * Decides whether an event is too old to keep, using its creation time and a maximum age, and
 * reports an OutOfMemoryError as a handled exception through the client logger. Both methods are
 * static and keep no state of their own beyond the shared clock, logger and log tag.
 */
package com.netflix.mediaclient.util;

import com.netflix.cl.Logger;
import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.games.internal.set;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.e.set.set_2;

public final class EventLogging {
    private static final String TAG = "nf_log";

    private EventLogging() {
    }

    static {
        // Locates this class's frame in the current stack trace; the index is not used further.
        String name = EventLogging.class.getName();
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int length = stackTrace.length;
        int i = 0;
        while (i < length && !stackTrace[i].getClassName().equals(name)) {
            i++;
        }
    }

    /**
     * Returns true for a null event or when now has reached the event's creation time plus
     * maxAgeMs. For example, an event created at 1,000,000 with maxAgeMs 3,600,000 is stale from
     * 4,600,000 on, and the exact boundary counts as stale.
     */
    public static boolean isEventStale(set_2 event, long maxAgeMs) {
        if (event == null) {
            return true;
        }
        long createdMs = event.diff();
        set clock = set.INSTANCE;
        long now = set.putMetric.set();
        if (now >= createdMs + maxAgeMs) {
            if (Log.getMetric()) {
                StringBuilder sb = new StringBuilder();
                sb.append("Drop event created ");
                set clock2 = set.INSTANCE;
                // Ages are printed in whole hours by integer division, so 5,399,999 ms shows as 1
                // hour.
                sb.append((set.putMetric.set() - event.diff()) / 3600000);
                sb.append(" hours ago. ");
                sb.append("Older than ");
                sb.append(maxAgeMs / 3600000);
                sb.append(" hours.");
                Log.getMetric(TAG, sb.toString());
            }
            return true;
        }
        return false;
    }

    public static void logOutOfMemory(OutOfMemoryError outOfMemoryError) {
        // A collection is requested before building the report, which itself allocates objects and
        // a JSON string.
        System.gc();
        try {
            Data error = ExtCLUtils.toError("handledException", null, outOfMemoryError);
            if (error != null) {
                Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.FALSE, error.toJSONObject().toString()));
            }
        } catch (Throwable th) {
            // Any failure while reporting, including another OutOfMemoryError, is caught and only
            // logged, so callers never see an exception from this method.
            Log.diff(TAG, th, "Failed to add handled exception, just drop it!");
        }
    }
}
