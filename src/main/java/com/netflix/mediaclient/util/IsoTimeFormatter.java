/*
 * Formats an epoch-millisecond time as an ISO-8601 instant string in UTC, such as
 * 1970-01-01T00:00:00Z for 0.
 */
package com.netflix.mediaclient.util;

import com.netflix.games.internal.Clock;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class IsoTimeFormatter {
    /**
     * If formatting throws, the loop tries again with the current clock time instead of the given
     * value.
     */
    public static String formatIsoTime(long timeMs) {
        while (true) {
            try {
                return Instant.ofEpochMilli(timeMs).atZone(ZoneId.of("UTC")).format(DateTimeFormatter.ISO_INSTANT);
            } catch (Exception e) {
                // Retry with the current time when the given value cannot be formatted
                Clock clock = Clock.INSTANCE;
                timeMs = Clock.INSTANCE.now();
            }
        }
    }
}
