/*
 * Reads this app's own PackageInfo and derives install times, version data and a launch Intent
 * from it; it also makes a per-install id and a device description. getPackageInfo2 is the shared
 * lookup, and each caller turns a null from it into -1 for times or null for strings and intents.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.UUID;

public abstract class PackageInfoUtils {
    public static long getFirstInstallTime(Context context) {
        PackageInfo packageInfo = PackageInfoUtils.getPackageInfo2(context);
        if (packageInfo != null) {
            return packageInfo.firstInstallTime;
        }
        return -1L;
    }

    public static String getVersionCode(Context context) {
        PackageInfo packageInfo = PackageInfoUtils.getPackageInfo2(context);
        if (packageInfo == null) {
            return null;
        }
        // getLongVersionCode combines the major and minor version codes into one long.
        return String.valueOf(packageInfo.getLongVersionCode());
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = PackageInfoUtils.getPackageInfo2(context);
        if (packageInfo == null) {
            return null;
        }
        return packageInfo.versionName;
    }

    public static PackageInfo getPackageInfo2(Context context) {
        try {
            // Flag 128 is PackageManager.GET_META_DATA. Any Throwable, including one from a null
            // context or an unknown package, gives null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 128);
        }
        catch (Throwable throwable) {
            return null;
        }
    }

    /** An id made once for this install and kept in the preferences. */
    public static synchronized String getAppInstallId(Context context) {
        String id = PreferenceUtils.getString(context, APP_INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            PreferenceUtils.putString(context, APP_INSTALL_ID, id);
        }
        return id;
    }

    /** The device and the Android release it runs. */
    public static String getSystemInfo() {
        // The format is the manufacturer, a space, the model, then the release in parentheses
        // after the word Android.
        return Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";
    }

    private static final String APP_INSTALL_ID = "app_install_id";

    public static long getLastUpdateTime(Context context) {
        PackageInfo packageInfo = PackageInfoUtils.getPackageInfo2(context);
        if (packageInfo != null) {
            return packageInfo.lastUpdateTime;
        }
        return -1L;
    }

    public static Intent getLaunchIntent(Activity netflixActivity) {
        PackageInfo packageInfo = PackageInfoUtils.getPackageInfo2(netflixActivity);
        if (packageInfo == null) {
            return null;
        }
        // getLaunchIntentForPackage also returns null when the package has no launcher entry.
        return netflixActivity.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
    }
}
