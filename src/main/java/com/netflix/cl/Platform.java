package com.netflix.cl;

import com.netflix.cl.model.LoggingSchema;
import com.netflix.cl.model.LoggingSource;

/**
 * What the logger needs from the app it runs in.
 */
public interface Platform {
    long getCurrentTimeInMs();

    ErrorReporter getErrorReporter();

    LocalLogger getLocalLogger();

    LoggingSchema getLoggingSchema();

    LoggingSource getLoggingSource();

    String getSchemaVersion();

    void reInit();

    interface ErrorReporter {
        void logHandledException(String message);

        void logHandledException(String message, Throwable throwable);

        default void logHandledException(Throwable throwable) {
            logHandledException(String.valueOf(throwable), throwable);
        }
    }

    interface LocalLogger {
        void debug(String message);

        void debug(String message, Object... args);

        void error(String message);

        void error(String message, Object... args);

        boolean isDebug();
    }
}
