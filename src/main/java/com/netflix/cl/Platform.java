/*
 * Gathers what the logger needs from its host: the clock, error reporting, a local log, and the
 * schema and source of logged data. ErrorReporter and LocalLogger each ask an implementer for a
 * few core methods and supply the rest as defaults that call them.
 */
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

        /**
         * The throwable's string form serves as the message; String.valueOf gives the text "null"
         * for a null throwable.
         */
        default void logHandledException(Throwable throwable) {
            logHandledException(String.valueOf(throwable), throwable);
        }
    }

    interface LocalLogger {
        void debug(String message);

        void debug(String message, Object... args);

        void error(String message);

        void error(String message, Object... args);

        // A logger that keeps no throwables or trace level hands these on to error and debug.
        default void error(Throwable throwable, String message) {
            error(message);
        }

        /**
         * The throwable is dropped here, so only the formatted message reaches error.
         */
        default void error(Throwable throwable, String message, Object... args) {
            error(message, args);
        }

        default void trace(String message) {
            debug(message);
        }

        default void trace(String message, Object... args) {
            debug(message, args);
        }

        boolean isDebug();
    }
}
