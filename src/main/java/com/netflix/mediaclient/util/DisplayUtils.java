/*
 * Returns the screen density in dots per inch from the context's resources.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

public abstract class DisplayUtils {
    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
