/*
 * Reports how many bytes this app can use on the volume that holds a directory.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.Log;

import java.io.File;

public abstract class StorageUtils {
    static String logTag;
    static String spaceLogPrefix;

    static {
        StorageUtils.initStrings(false);
    }

    public static long getUsableSpace(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            return file.getUsableSpace();
        }
        // Logs whether the path exists: false means null or missing, true means a file that is not
        // a directory. 0 is returned in both cases.
        Log.error(logTag, spaceLogPrefix + (file != null && file.exists()));
        return 0L;
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            StorageUtils.initStrings(false);
        }
        StorageUtils.logTag = StringResolver.resolve("");
        StorageUtils.spaceLogPrefix = StringResolver.resolve("");
    }
}
