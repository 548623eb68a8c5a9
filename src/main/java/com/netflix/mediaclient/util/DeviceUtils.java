/*
 * Device and process helpers that read Android system services, package data and build info.
 * Service names, feature and provider names, the reflective class and method names, and the log
 * texts all come from StringResolver through initStrings, which runs when the class loads.
 * isTablet and getSdkVersionString keep their results in public static fields for the life of the
 * process. strictMode is a shared switch that ActivityUtils.isActivityFinished reads.
 */
package com.netflix.mediaclient.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.netflix.mediaclient.Log;

public abstract class DeviceUtils {

    /**
     * Read by ActivityUtils.isActivityFinished: false makes a context with no Activity behind it
     * throw, and true makes it count as finished.
     */
    public static boolean strictMode;
    static String audioService;
    static String displayService;
    static String windowService;
    static String uiModeService;
    static String className;
    static String lookupMethodName;
    static String errorMessage;
    static String featureName;
    static String providerName;
    static String killPrefix;
    static String killSuffix;
    static String killEndMessage;
    static String providerLogMessage;
    static String logTag;
    static String unmuteLogMessage;
    public static String cachedValue;
    public static long lastUpdateTime;
    public static String sdkVersionCache;
    /**
     * Shared cache for isTablet: -1 until the first call, then 0 or 1 for the rest of the process,
     * whatever Context later calls pass in.
     */
    public static int tvModeCache = -1;

    static {
        DeviceUtils.initStrings(false);
    }

    /**
     * True when the device has the checked system feature, is in television UI mode, has no
     * default display, or has a smallest screen side of at least 528dp. The result is cached
     * in {@link #tvModeCache} (1 = true, 0 = false, -1 = not yet computed).
     */
    public static boolean isTablet(Context fragmentActivity) {
        int cached = tvModeCache;
        int result = 0;
        // A cached answer is returned as is, so later changes such as a UI mode switch do not
        // change it.
        if (cached >= 0) {
            if (cached == 1) {
                result = 1;
            }
        } else {
            PackageManager packageManager = fragmentActivity.getPackageManager();
            // Any one of three conditions decides true at once: the feature is present, the UI
            // mode type is 4 (Configuration.UI_MODE_TYPE_TELEVISION), or there is no display with
            // id 0 (Display.DEFAULT_DISPLAY).
            if ((packageManager == null || !packageManager.hasSystemFeature(featureName))
                    && ((UiModeManager)fragmentActivity.getSystemService(uiModeService)).getCurrentModeType() != 4
                    && ((DisplayManager)fragmentActivity.getSystemService(displayService)).getDisplay(0) != null) {
                WindowManager windowManager = (WindowManager)fragmentActivity.getSystemService(windowService);
                Display display;
                DisplayMetrics displayMetrics;
                if (windowManager != null && (display = windowManager.getDefaultDisplay()) != null) {
                    displayMetrics = new DisplayMetrics();
                    // getRealMetrics measures the whole screen, including the areas that the
                    // system bars cover.
                    display.getRealMetrics(displayMetrics);
                } else {
                    displayMetrics = null;
                }
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                float density = displayMetrics.density;
                // Compares the smaller side in dp. For example, 1600x2560 pixels at density 2.0 is
                // 800x1280 dp, and 800 passes; 1080x2340 at 2.625 is about 411x891 dp, and 411
                // fails.
                if (528 <= Math.min(widthPixels / density, heightPixels / density)) {
                    result = 1;
                }
            } else {
                result = 1;
            }
            tvModeCache = result;
        }
        return result != 0;
    }

    /** The device's memory level as the request headers report it: "low" on a low-RAM device, else "normal". */
    public static String getMemoryLevel(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice() ? "low" : "normal";
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isProviderEnabled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 8 is PackageManager.GET_PROVIDERS, which fills the providers array.
            ProviderInfo[] providers = packageManager.getPackageInfo(context.getPackageName(), 8).providers;
            if (providers != null) {
                for (ProviderInfo providerInfo : providers) {
                    if (providerInfo.name.equals(DeviceUtils.providerName)) {
                        // The first provider whose name matches decides the result. No match, no
                        // providers or any exception gives false.
                        return providerInfo.enabled;
                    }
                }
            }
        }
        catch (Exception exception) {
            Log.errorWithThrowable(DeviceUtils.logTag, exception, DeviceUtils.providerLogMessage);
        }
        return false;
    }

    public static String getSdkVersionString() {
        if (sdkVersionCache == null) {
            // Computed once; if two threads race here, both only write the same string.
            sdkVersionCache = String.valueOf(Build.VERSION.SDK_INT);
        }
        return sdkVersionCache;
    }

    /**
     * Reflectively calls a static (String, String) method with the key and an empty default.
     */
    public static String invokeStringLookup(String key) {
        try {
            // A null receiver makes invoke call a static method. Failing to find the class or
            // method, or an exception thrown inside it, is logged and turned into an empty string.
            return (String)Class.forName(className).getMethod(lookupMethodName, String.class, String.class).invoke(null, key, "");
        }
        catch (Exception exception) {
            Object[] args = {exception};
            Log.errorFormatted(logTag, errorMessage, args);
            return "";
        }
    }

    public static void unmuteAndKillProcess(Context context) {
        AudioManager audioManager = (AudioManager)context.getSystemService(audioService);
        if (audioManager != null) {
            // Stream 3 is AudioManager.STREAM_MUSIC.
            audioManager.setStreamMute(3, false);
            Log.debug(logTag, unmuteLogMessage);
        }
        int pid = Process.myPid();
        Log.debug(logTag, killPrefix + pid + killSuffix);
        // Killing its own pid ends this process, so the log call after this may never run.
        Process.killProcess(pid);
        Log.debug(logTag, killPrefix + pid + killEndMessage);
    }

    public static ResolveInfo resolveIntent(Activity sdkBaseActivity, Intent intent) {
        ResolveInfo resolveInfo;
        try {
            // No match makes resolveActivity return null, and any Throwable is mapped to null as
            // well.
            resolveInfo = sdkBaseActivity.getPackageManager().resolveActivity(intent, 0);
        }
        catch (Throwable throwable) {
            resolveInfo = null;
        }
        return resolveInfo;
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            // With reload true, the nested call runs every assignment below, and then this call
            // runs them again; with false, they run once.
            DeviceUtils.initStrings(false);
        }
        DeviceUtils.audioService = StringResolver.resolve("");
        DeviceUtils.uiModeService = StringResolver.resolve("");
        DeviceUtils.logTag = StringResolver.resolve("");
        DeviceUtils.killPrefix = StringResolver.resolve("");
        DeviceUtils.lookupMethodName = StringResolver.resolve("");
        DeviceUtils.unmuteLogMessage = StringResolver.resolve("");
        DeviceUtils.displayService = StringResolver.resolve("");
        DeviceUtils.className = StringResolver.resolve("");
        DeviceUtils.errorMessage = StringResolver.resolve("");
        DeviceUtils.killSuffix = StringResolver.resolve("");
        DeviceUtils.windowService = StringResolver.resolve("");
        DeviceUtils.killEndMessage = StringResolver.resolve("");
        DeviceUtils.providerName = StringResolver.resolve("");
        DeviceUtils.featureName = StringResolver.resolve("");
        DeviceUtils.providerLogMessage = StringResolver.resolve("");
    }
}
