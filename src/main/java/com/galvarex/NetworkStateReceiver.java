/*
 * Logs one debug line for each connectivity broadcast, saying whether the active network is now
 * connected.
 */
package com.galvarex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/** Watches connectivity while GalvaRexUnityActivity runs, and logs each change. */
public class NetworkStateReceiver extends BroadcastReceiver {
	private static final String TAG = "NetworkStateReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null, and a network that is still connecting is not connected,
		// so both log as disconnected; the null check comes first so isConnected is never called
		// on null.
		boolean connected = networkInfo != null && networkInfo.isConnected();
		Log.d(TAG, "Network " + (connected ? "connected" : "disconnected"));
	}
}
