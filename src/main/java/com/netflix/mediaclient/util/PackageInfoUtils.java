package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.netflix.mediaclient.ui.NetflixActivity;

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
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 128);
        }
        catch (Throwable throwable) {
            return null;
        }
    }

    public static long getLastUpdateTime(Context context) {
        PackageInfo packageInfo = PackageInfoUtils.getPackageInfo2(context);
        if (packageInfo != null) {
            return packageInfo.lastUpdateTime;
        }
        return -1L;
    }

    public static Intent getLaunchIntent(NetflixActivity netflixActivity) {
        PackageInfo packageInfo = PackageInfoUtils.getPackageInfo2(netflixActivity);
        if (packageInfo == null) {
            return null;
        }
        return netflixActivity.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
    }
}
