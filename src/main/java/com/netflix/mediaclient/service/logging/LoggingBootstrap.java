/*
 * Starts client logging and attaches device and app facts to the shared Logger. start creates an
 * AppPlatform, starts Logger.INSTANCE with it, adds the device contexts, then hands the context to
 * CrashTerminationLogger, and returns the platform. Because start is synchronized, concurrent
 * callers run these steps one at a time. AppPlatform.reInit also calls addDeviceContexts, so each
 * context it adds reflects values read at call time.
 */
package com.netflix.mediaclient.service.logging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Device;
import com.netflix.cl.model.context.Esn;
import com.netflix.cl.model.context.OsVersion;
import com.netflix.cl.model.context.ScreenResolution;
import com.netflix.cl.model.context.TimeZone;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.context.game.mobile.AndroidWebViewPackageInfo;
import com.netflix.cl.model.context.game.mobile.GameAppVersion;
import com.netflix.cl.model.context.game.mobile.GameSdkVersion;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.esn.EsnBase;
import com.netflix.mediaclient.util.PackageInfoUtils;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringUtils;

import java.util.Date;

public abstract class LoggingBootstrap {
   static String ESN_KEY;
   static String START_MSG;
   static String SDK_VERSION;
   static String TAG;
   static String VERSION_SEPARATOR;
   static String WEB_VIEW_PREFIX;
   static String WINDOW_SERVICE;

   static {
      initStrings(false);
   }

   public static void addDeviceContexts(Context context) {
      String webViewPrefix = WEB_VIEW_PREFIX;
      Logger logger = Logger.INSTANCE;
      logger.addContext(new Device(EsnBase.buildDeviceInfo()));
      logger.addContext(new OsVersion(String.valueOf(Build.VERSION.SDK_INT)));
      // The offset is taken at this moment, so it includes daylight saving and stays fixed until
      // the contexts are added again.
      logger.addContext(new TimeZone((long)java.util.TimeZone.getDefault().getOffset((new Date()).getTime())));
      WindowManager windowManager = (WindowManager)context.getSystemService(WINDOW_SERVICE);
      boolean hasMetrics = false;
      DisplayMetrics metrics;
      if(windowManager != null) {
         Display display = windowManager.getDefaultDisplay();
         if(display != null) {
            metrics = new DisplayMetrics();
            // getRealMetrics reports the full display size, including the areas that system bars
            // take.
            display.getRealMetrics(metrics);
            hasMetrics = true;
         } else {
            metrics = null;
         }
      } else {
         metrics = null;
      }

      // Screen resolution is added only when both the window service and its default display
      // exist; the other contexts are added either way.
      if(hasMetrics) {
         logger.addContext(new ScreenResolution((long)metrics.widthPixels, (long)metrics.heightPixels));
      }

      logger.addContext(new GameAppVersion(PackageInfoUtils.getVersionName(context), PackageInfoUtils.getVersionCode(context)));
      logger.addContext(new GameSdkVersion(SDK_VERSION));
      logger.addContext(new EngagementState(EngagementType.active));

      // Any exception while reading the WebView package is sent as an ExceptionOccurred event
      // instead of stopping the method, so the ESN step below still runs.
      try {
         PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
         if(webViewPackage != null) {
            String packageName = webViewPackage.packageName;
            String versionName = webViewPackage.versionName;
            Log.debug(TAG, new StringBuilder(webViewPrefix).append(packageName).append(VERSION_SEPARATOR).append(versionName).toString());
            // The debug line above is written even when the name or version is null, but the
            // context needs both.
            if(packageName != null && versionName != null) {
               logger.addContext(new AndroidWebViewPackageInfo(packageName, versionName));
            }
         }
      } catch (Exception e) {
         Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.FALSE, e.getMessage()));
      }

      String esn = PreferenceUtils.getString(context, ESN_KEY, null);
      // The ESN context is added only when the stored value passes the non-empty check; null is
      // the default when no preference is stored.
      if(!StringUtils.isEmpty(esn)) {
         Logger.INSTANCE.addContext(new Esn(esn));
      }

   }

   public static void initStrings(boolean reinit) {
      if(reinit) {
         initStrings(false);
      }

      WEB_VIEW_PREFIX = LocalLoggerAdapter.decodeString("");
      SDK_VERSION = LocalLoggerAdapter.decodeString("");
      VERSION_SEPARATOR = LocalLoggerAdapter.decodeString("");
      START_MSG = LocalLoggerAdapter.decodeString("");
      TAG = LocalLoggerAdapter.decodeString("");
      WINDOW_SERVICE = LocalLoggerAdapter.decodeString("");
      ESN_KEY = LocalLoggerAdapter.decodeString("");
   }

   public static synchronized AppPlatform start(Context context) {
      Log.debug(TAG, START_MSG);
      AppPlatform platform = new AppPlatform();
      // The logger is started with the platform before any context is added, and the crash
      // termination step runs only after the device contexts are in place.
      Logger.INSTANCE.start(platform);
      addDeviceContexts(context);
      CrashTerminationLogger.reportSavedTermination(context);
      return platform;
   }
}
