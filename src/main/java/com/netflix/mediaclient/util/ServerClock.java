package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.games.internal.set;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.CompositeMetricsCollectorBuilder;

public final class ServerClock {
    /**
     * Zero means no server time has been recorded or restored yet.
     */
    private static long deviceTimeMs = 0;
    private static long serverTimeMs = 0;

    @Deprecated
    public static long getServerTime() {
        long serverTime = serverTimeMs;
        Context context = null;
        // When nothing is in memory, the persisted pair is loaded. Without a context both stay 0,
        // and the next call tries again.
        if (serverTime == 0) {
            if (Log.getMetric()) {
                Log.diff("Time", "server time was never recorded.");
            }
            set clock = set.INSTANCE;
            long now = set.putMetric.set();
            if (CompositeMetricsCollectorBuilder.getMetric() != null) {
                context = CompositeMetricsCollectorBuilder.getMetric().getMetric();
            }
            // Restore the last recorded pair, defaulting to the current time
            if (context != null) {
                serverTimeMs = accept.diff(context, "netflix_server_time_ms", now);
                deviceTimeMs = accept.diff(context, "netflix_device_time_ms", now);
            }
        }
        set clock2 = set.INSTANCE;
        // Server 1,000,000 recorded at device 500 and read at device 800 gives 1,000,300.
        long elapsed = set.putMetric.set() - deviceTimeMs;
        // A negative value means the device clock is now behind the recorded point; the offset is
        // then taken from CompositeMetricsCollectorBuilder.getMetric().set(), or from 0 when that
        // is null.
        if (elapsed >= 0) {
            return serverTimeMs + elapsed;
        }
        set clock3 = set.INSTANCE;
        long now2 = set.putMetric.set();
        return serverTimeMs + (now2 - (CompositeMetricsCollectorBuilder.getMetric() != null
                ? CompositeMetricsCollectorBuilder.getMetric().set() : 0L));
    }

    public static void recordServerTime(Context context, long serverTime) {
        serverTimeMs = serverTime;
        set clock = set.INSTANCE;
        // Both values are taken together, so later readings measure elapsed device time from when
        // this server time arrived.
        deviceTimeMs = set.putMetric.set();
        // Persisted so getServerTime can restore the pair after the static fields reset.
        accept.getMetric(context, "netflix_server_time_ms", serverTimeMs);
        accept.getMetric(context, "netflix_device_time_ms", deviceTimeMs);
        if (Log.getMetric()) {
            Log.getMetric("Time", "Time.recordServerTimeMs: currentMs: %d, serverTime: %d", Long.valueOf(deviceTimeMs), Long.valueOf(serverTimeMs));
        }
    }
}
