/*
 * Answers whether the device has an active network, either fully connected or
 * connected-or-connecting. Both methods take the same path: a null context, a missing
 * ConnectivityManager or no active network each give false. A SecurityException from the lookup is
 * logged and treated like no network. The service name and log texts come from initStrings when
 * the class loads.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netflix.mediaclient.Log;

public abstract class NetworkUtils {
    static String connectivityService;
    static String errorLogMessage;
    static String logTag;

    static {
        NetworkUtils.initStrings(false);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // Uses the application context, so the lookup does not depend on the caller's Activity or
        // other wrapper.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getApplicationContext().getSystemService(connectivityService);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        catch (SecurityException exception) {
            Object[] args = {exception};
            Log.errorFormatted(NetworkUtils.logTag, NetworkUtils.errorLogMessage, args);
            networkInfo = null;
        }
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnected();
    }

    public static boolean isNetworkConnectingOrConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getApplicationContext().getSystemService(connectivityService);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        catch (SecurityException exception) {
            Object[] args = {exception};
            Log.errorFormatted(NetworkUtils.logTag, NetworkUtils.errorLogMessage, args);
            networkInfo = null;
        }
        if (networkInfo == null) {
            return false;
        }
        // Unlike isNetworkConnected, a network that is still being set up also counts here.
        return networkInfo.isConnectedOrConnecting();
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            NetworkUtils.initStrings(false);
        }
        NetworkUtils.logTag = StringResolver.resolve("");
        NetworkUtils.connectivityService = StringResolver.resolve("");
        NetworkUtils.errorLogMessage = StringResolver.resolve("");
    }
}
