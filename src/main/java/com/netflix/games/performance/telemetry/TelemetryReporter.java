/*
 * Logs telemetry either as a typed InGameEvent or as two strings.
 */
package com.netflix.games.performance.telemetry;

public interface TelemetryReporter {
    void logEvent(InGameEvent inGameEvent);

    void logEvent(String str, String str2);
}
