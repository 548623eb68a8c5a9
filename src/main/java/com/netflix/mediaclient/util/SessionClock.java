/*
 * Keeps a session time that begins at a stored start time and moves forward with the wall clock.
 * getCurrentTime loads startTime and clockOffset from preferences through the platform context on
 * first use, then adds the time since clockOffset to startTime.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.PlatformHolder;

public abstract class SessionClock {
    static String logTag;
    static String logMessage;
    static String offsetKey;
    static String startTimeKey;
    public static long startTime = 0;
    public static long clockOffset = 0;

    static {
        initStrings(false);
    }

    /**
     * Loads the stored start time and offset on first use, then returns the start time plus
     * the time elapsed since the offset. A negative elapsed time falls back to the platform's
     * clock offset.
     */
    public static long getCurrentTime() {
        long storedStart = startTime;
        long noOffset = 0L;
        // Zero means "not loaded". With no platform context nothing is stored, so the load and the
        // warning repeat on the next call.
        if (storedStart == 0L) {
            if (Log.enabled) {
                Log.warn(logTag, logMessage);
            }
            long now = System.currentTimeMillis();
            Context context = PlatformHolder.getPlatformContext() != null ? PlatformHolder.getPlatformContext().getApplicationContext() : null;
            if (context != null) {
                SessionClock.startTime = PreferenceUtils.getLong(context, startTimeKey, now);
                // Both default to now, so on a first run the elapsed time is zero.
                SessionClock.clockOffset = PreferenceUtils.getLong(context, offsetKey, now);
            }
        }
        long elapsed = System.currentTimeMillis() - clockOffset;
        if (elapsed >= 0) {
            // Example: start 1,000,000, offset 400,000 and now 500,000 give elapsed 100,000 and a
            // result of 1,100,000.
            return SessionClock.startTime + elapsed;
        }
        long currentTime = System.currentTimeMillis();
        long deviceTimeOffset = PlatformHolder.getPlatformContext() != null ? PlatformHolder.getPlatformContext().getClockOffset() : noOffset;
        // Reached when the wall clock reads earlier than clockOffset; with no platform the offset
        // is 0, giving start time plus now.
        return SessionClock.startTime + (currentTime - deviceTimeOffset);
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            SessionClock.initStrings(false);
        }
        SessionClock.logTag = StringResolver.resolve("");
        SessionClock.offsetKey = StringResolver.resolve("");
        SessionClock.logMessage = StringResolver.resolve("");
        SessionClock.startTimeKey = StringResolver.resolve("");
    }
}
