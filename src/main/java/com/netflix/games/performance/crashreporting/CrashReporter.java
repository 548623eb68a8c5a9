package com.netflix.games.performance.crashreporting;

import android.content.Context;

import com.netflix.mediaclient.android.app.AppInfo;
import com.netflix.mediaclient.service.config.SdkConfigAgent;

/**
 * Adds setup to the crash reporting API: config build, init with app info, user id and version.
 */
public interface CrashReporter extends CrashReportingApi {
  void addConfigListener(ConfigChangeListener configChangeListener);

  CrashReporterConfig buildConfig(Context context);

  void init(Context context, String str, AppInfo appInfo, SdkConfigAgent sdkConfigAgent);

  void setUserId(String str);

  String version();
}
