package com.netflix.games.performance.crashreporting;

import android.content.Context;

import com.netflix.mediaclient.android.app.AppStateTracker;
import com.netflix.mediaclient.service.config.SdkConfigAgent;

/**
 * Adds setup to the crash reporting API: config, init with the app's lifecycle, player id and symbolication id.
 */
public interface CrashReporter extends CrashReportingApi {
  void registerConfigChangeListener(ConfigChangeListener configChangeListener);

  CrashReporterConfig getCrashReporterConfig(Context context);

  void initialize(Context context, String str, AppStateTracker lifecycleTracker, SdkConfigAgent sdkConfigAgent);

  void updatePlayerId(String str);

  String getSymbolicationId();
}
