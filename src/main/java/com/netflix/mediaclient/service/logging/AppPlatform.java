/*
 * Supplies the client-logging library with facts about this app and device: versions, schema,
 * source, clock, time zone and whether a user is interacting. LoggingBootstrap.start builds one
 * instance and hands it to Logger.INSTANCE, and the constructor wires in logging and
 * error-reporting adapters that keep a reference back to it. Label and version strings live in
 * static fields that initStrings fills when the class loads, so every instance reads the same
 * shared values.
 */
package com.netflix.mediaclient.service.logging;

import android.os.Build;

import com.netflix.cl.NetflixAppPlatform;
import com.netflix.cl.Platform;
import com.netflix.cl.model.AllocationMode;
import com.netflix.cl.model.ComputationMode;
import com.netflix.cl.model.InteractionMode;
import com.netflix.cl.model.LoggingSchema;
import com.netflix.cl.model.LoggingSource;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.AppStateTracker;
import com.netflix.mediaclient.service.PlatformHolder;

import java.util.Date;
import java.util.TimeZone;

public final class AppPlatform implements NetflixAppPlatform.NetflixAppPlatformImpl {
   static String DIRECT_MODE_MSG;
   static String INDIRECT_MODE_MSG;
   static String NO_ACTIVITY_MSG;
   static String SCHEMA_VERSION;
   static String TAG;
   static String USER_AGENT;
   static String baseVersion;
   /**
    * The constructor leaves this null. While it is null, getCurrentInteractionMode logs a warning
    * and reports indirect mode, so it must be assigned from outside before direct mode can appear.
    */
   public AppStateTracker foregroundState;
   public final Platform.ErrorReporter errorReporter;
   public final Platform.LocalLogger localLogger;


   static {
      initStrings(false);
   }

   public AppPlatform() {
      this.localLogger = new LocalLoggerAdapter(this);
      this.errorReporter = new ErrorReporterAdapter(this);
   }

   /**
    * With reinit set, the assignments run once through the nested call and again below. Each value
    * is recomputed by decodeString, so the end state matches a plain call.
    */
   public static void initStrings(boolean reinit) {
      if(reinit) {
         initStrings(false);
      }

      TAG = LocalLoggerAdapter.decodeString("");
      baseVersion = LocalLoggerAdapter.decodeString("");
      DIRECT_MODE_MSG = LocalLoggerAdapter.decodeString("");
      SCHEMA_VERSION = LocalLoggerAdapter.decodeString("");
      NO_ACTIVITY_MSG = LocalLoggerAdapter.decodeString("");
      INDIRECT_MODE_MSG = LocalLoggerAdapter.decodeString("");
      USER_AGENT = LocalLoggerAdapter.decodeString("");
   }

   @Override
   public final String getAppVersion() {
      return baseVersion;
   }

   @Override
   public final ComputationMode getCurrentComputationMode() {
      return ComputationMode.normal;
   }

   @Override
   public final InteractionMode getCurrentInteractionMode() {
      // Copying the public field to a local keeps the null check and the isInForeground call on
      // the same tracker.
      AppStateTracker tracker = this.foregroundState;
      if(tracker == null) {
         Log.warn(TAG, NO_ACTIVITY_MSG);
         return InteractionMode.indirect;
      } else if(tracker.isInForeground()) {
         Log.debug(TAG, DIRECT_MODE_MSG);
         return InteractionMode.direct;
      } else {
         Log.warn(TAG, INDIRECT_MODE_MSG);
         return InteractionMode.indirect;
      }
   }

   @Override
   public final AllocationMode getCurrentMemoryAllocationMode() {
      return AllocationMode.normal;
   }

   @Override
   public final long getCurrentTimeInMs() {
      return System.currentTimeMillis();
   }

   @Override
   public final Platform.ErrorReporter getErrorReporter() {
      return this.errorReporter;
   }

   @Override
   public final Platform.LocalLogger getLocalLogger() {
      return this.localLogger;
   }

   @Override
   public final LoggingSchema getLoggingSchema() {
      return LoggingSchema.netflixApp;
   }

   @Override
   public final LoggingSource getLoggingSource() {
      return LoggingSource.androidGame;
   }

   /**
    * The MDX JS version, the MDX library version and the app version all report the same
    * baseVersion string.
    */
   @Override
   public final String getMdxJsVersion() {
      return baseVersion;
   }

   @Override
   public final String getMdxLibVersion() {
      return baseVersion;
   }

   @Override
   public final String getOsVersion() {
      // Reports the API level as text, for example "33" on Android 13, not the release name.
      return String.valueOf(Build.VERSION.SDK_INT);
   }

   @Override
   public final String getSchemaVersion() {
      return SCHEMA_VERSION;
   }

   @Override
   public final long getTimezoneAsUtcOffsetInMs() {
      // Uses the offset in force right now, so daylight saving is included: a UTC+1 zone during
      // summer time yields 7200000.
      return TimeZone.getDefault().getOffset((new Date()).getTime());
   }

   @Override
   public final String getUserAgent() {
      return USER_AGENT;
   }

   @Override
   public final void reInit() {
      // Rebuilds the device contexts from PlatformHolder's application context, so values such as
      // the time zone offset are read again.
      LoggingBootstrap.addDeviceContexts(PlatformHolder.getPlatformContext().getContext().getApplicationContext());
   }
}
