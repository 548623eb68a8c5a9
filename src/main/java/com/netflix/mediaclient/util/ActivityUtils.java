/*
 * Finds the Activity behind a Context and reports whether it is finishing or destroyed.
 * findActivity walks down ContextWrapper base contexts. isActivityFinished uses it, and reads
 * DeviceUtils.strictMode to decide between throwing and answering true when no Activity is found.
 */
package com.netflix.mediaclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public abstract class ActivityUtils {
    static String errorPrefix;

    static {
        ActivityUtils.initStrings(false);
    }

    /**
     * Unwraps context wrappers until an activity is found, or returns null.
     */
    public static Object findActivity(Context context) {
        if (Activity.class.isInstance(context)) {
            return Activity.class.cast(context);
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper)context).getBaseContext();
            // Stops when a wrapper returns itself as its base, because recursing on that would
            // never end.
            if (baseContext != context) {
                return ActivityUtils.findActivity(baseContext);
            }
        }
        return null;
    }

    public static boolean isActivityFinished(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = context instanceof Activity ? (Activity)context : (Activity)ActivityUtils.findActivity(context);
        if (activity == null) {
            String message = errorPrefix + context;
            // With strictMode false, a context with no Activity behind it throws; with strictMode
            // true, it counts as finished.
            if (!DeviceUtils.strictMode) throw new IllegalArgumentException(message);
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            ActivityUtils.initStrings(false);
        }
        ActivityUtils.errorPrefix = StringResolver.resolve("");
    }
}
