/*
 * Formats epoch milliseconds as ISO-8601 text in a zone whose id is resolved when the class loads.
 */
package com.netflix.mediaclient.util;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public abstract class TimestampFormat {
    static String zoneId;

    static {
        TimestampFormat.initStrings(false);
    }

    public static String formatTimestamp(long timeMillis) {
        try {
            return Instant.ofEpochMilli(timeMillis).atZone(ZoneId.of(TimestampFormat.zoneId)).format(DateTimeFormatter.ISO_INSTANT);
        }
        catch (Exception exception) {
            // Any failure, such as an unknown zone id, makes it format the current time instead of
            // the given time.
            return TimestampFormat.formatTimestamp(System.currentTimeMillis());
        }
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            TimestampFormat.initStrings(false);
        }
        TimestampFormat.zoneId = StringResolver.resolve("");
    }
}
