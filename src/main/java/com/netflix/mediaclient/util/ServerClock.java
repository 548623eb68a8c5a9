/*
 * Estimates the server's current time from the last recorded server time and the device clock
 * reading taken at that moment. recordServerTime stores that pair in static fields and in
 * preferences. getServerTime restores the pair from preferences when the in-memory server time is
 * 0, then adds the device time elapsed since the recording.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.games.internal.Clock;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.PlatformClientContextProvider;

public final class ServerClock {
    /**
     * Device clock reading taken when serverTimeMs was recorded; both fields stay 0 until recorded
     * or restored.
     */
    private static long deviceTimeMs = 0;
    private static long serverTimeMs = 0;

    @Deprecated
    public static long getServerTime() {
        long serverTime = serverTimeMs;
        Context context = null;
        // A server time of 0 is read as never recorded.
        if (serverTime == 0) {
            if (Log.isLoggable()) {
                Log.diff("Time", "server time was never recorded.");
            }
            Clock clock = Clock.INSTANCE;
            long now = Clock.INSTANCE.now();
            if (PlatformClientContextProvider.getPlatformClientContext() != null) {
                context = PlatformClientContextProvider.getPlatformClientContext().getContext();
            }
            // Restore the last recorded pair, defaulting to the current time
            if (context != null) {
                // Missing preferences default both values to now, so the elapsed time is about 0
                // and the result is about the device time.
                serverTimeMs = PreferenceUtils.getLong(context, "netflix_server_time_ms", now);
                deviceTimeMs = PreferenceUtils.getLong(context, "netflix_device_time_ms", now);
            }
        }
        Clock clock2 = Clock.INSTANCE;
        // For example, with server time 10,000 recorded at device time 4,000, a device time of
        // 4,500 gives elapsed 500 and a result of 10,500.
        long elapsed = Clock.INSTANCE.now() - deviceTimeMs;
        // A negative value means the device clock is now behind the recorded point; the offset is
        // then taken from PlatformClientContextProvider.getPlatformClientContext().getId(), or from 0 when that
        // is null.
        if (elapsed >= 0) {
            return serverTimeMs + elapsed;
        }
        Clock clock3 = Clock.INSTANCE;
        long now2 = Clock.INSTANCE.now();
        return serverTimeMs + (now2 - (PlatformClientContextProvider.getPlatformClientContext() != null
                ? PlatformClientContextProvider.getPlatformClientContext().getId() : 0L));
    }

    public static void recordServerTime(Context context, long serverTime) {
        // Both fields are set before persisting, so the in-memory pair and the stored pair
        // describe the same moment.
        serverTimeMs = serverTime;
        Clock clock = Clock.INSTANCE;
        deviceTimeMs = Clock.INSTANCE.now();
        PreferenceUtils.putLong(context, "netflix_server_time_ms", serverTimeMs);
        PreferenceUtils.putLong(context, "netflix_device_time_ms", deviceTimeMs);
        if (Log.isLoggable()) {
            Log.getMetric("Time", "Time.recordServerTimeMs: currentMs: %d, serverTime: %d", Long.valueOf(deviceTimeMs), Long.valueOf(serverTimeMs));
        }
    }
}
