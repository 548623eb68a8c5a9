/*
 * Adapts the app to the logging library's platform interface. Local debug and error messages go to
 * the app's Log with an empty tag, and time comes from CrashReporter.currentTimeMs. Schema, source
 * and schema version are fixed values. The logger and error reporter are single instances created
 * with the object and returned on every call. reInit rebuilds logging from the configuration
 * ServiceLocator currently holds.
 */
package com.netflix.mediaclient.service.logging;

import com.netflix.cl.NetflixAppPlatform$NetflixAppPlatformImpl;
import com.netflix.cl.Platform;
import com.netflix.cl.model.LoggingSchema;
import com.netflix.cl.model.LoggingSource;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.ServiceLocator;
import com.netflix.mediaclient.util.DebugUtils;

public final class GamePlatformImpl implements NetflixAppPlatform$NetflixAppPlatformImpl {
    private final Platform.ErrorReporter errorReporter = new Platform.ErrorReporter() {
        @Override
        public void logHandledException(String message) {
        }

        @Override
        public void logHandledException(String message, Throwable throwable) {
        }
    };
    private final Platform.LocalLogger localLogger = new Platform.LocalLogger() {
        @Override
        public void debug(String message) {
            Log.debug("", message);
        }

        @Override
        public void debug(String message, Object... args) {
            Log.debug("", message, args);
        }

        @Override
        public void error(String message) {
            // The single-string form goes through plainError, while the overload with arguments
            // uses the formatting error call.
            Log.plainError("", message);
        }

        @Override
        public void error(String message, Object... args) {
            Log.error("", message, args);
        }

        @Override
        public boolean isDebug() {
            // Debug state is read from DebugUtils on every call, not cached.
            return DebugUtils.isDebug();
        }
    };

    @Override
    public final long getCurrentTimeInMs() {
        return CrashReporter.currentTimeMs();
    }

    @Override
    public final Platform.ErrorReporter getErrorReporter() {
        return errorReporter;
    }


    @Override
    public final Platform.LocalLogger getLocalLogger() {
        return localLogger;
    }

    @Override
    public final LoggingSchema getLoggingSchema() {
        return LoggingSchema.netflixApp;
    }

    @Override
    public final LoggingSource getLoggingSource() {
        return LoggingSource.androidGame;
    }

    @Override
    public final String getSchemaVersion() {
        return "";
    }

    @Override
    public final void reInit() {
        // The config is re-read from ServiceLocator on each call, so settings changed since
        // start-up take effect.
        LoggingInitializer.initialize(ServiceLocator.getInstance().getConfig());
    }

}
