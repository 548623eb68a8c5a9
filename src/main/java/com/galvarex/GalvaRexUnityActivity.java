/*
 * Hosts the Unity player and bridges Android features to Unity scripts through UnitySendMessage.
 * onCreate lays a full-window RelativeLayout over Unity's view for plugins, registers a
 * connectivity receiver that onDestroy unregisters, and rebuilds notification channels. Permission
 * requests made through RequestPermissions are answered to the object named by
 * SetPermissionsListener. ACTION_VIEW links arriving through onResume or onNewIntent go to the
 * object named by SetUnityObject as OnOpenURL, and a link that arrives before that name is set
 * waits in storedURL until SetUnityObject delivers it.
 */
package com.galvarex;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvarex.notifications.LocalisationReceiver;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;

public class GalvaRexUnityActivity extends UnityPlayerActivity
{
	private static final String TAG = "GalvaRexUnityActivity";

	/**
	 * Tags requests made by RequestPermissions so that onRequestPermissionsResult answers only
	 * those requests.
	 */
	private static final int PERMISSIONS_REQUEST_CODE = 4563;

	private RelativeLayout rootLayout = null;
	/**
	 * Name of the Unity GameObject that receives OnPermissionsRequestReturned; it must be set
	 * before the result arrives.
	 */
	private String permissionsListenerObject;

	/**
	 * Stays null until SetUnityObject runs; while it is null, incoming URLs are parked in
	 * storedURL instead of being sent.
	 */
	private String unityObject = null;

	/**
	 * Compared by reference in onResume, so one intent object is forwarded only once.
	 */
	private Intent previousIntent;

	private NetworkStateReceiver networkStateReceiver;
	
	// Keep a list of the current result listeners that have been registered.
	private ArrayList<ActivityResultListener> activityResultListeners = new ArrayList<ActivityResultListener>();
	
	// Called from Java plugins that want to listen to OnActivityResult calls.
	public void AddActivityResultListener(ActivityResultListener listener) {
		// Nothing in this class removes listeners, and a listener added twice is called twice per
		// result.
		activityResultListeners.add(listener);
	}
	
	/**
	 * Returns null until onCreate has built the layout.
	 */
	public RelativeLayout GetLayout() { return rootLayout; }

	public boolean IsPermissionAllowed(String permission) { return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED; }
	public void RequestPermissions(String[] permissions) { ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_CODE); }
	public void SetPermissionsListener(String listener) { permissionsListenerObject = listener; }
	public void SetUnityObject(String name) {
		unityObject = name;
		// Sends the URL that arrived before any receiver was named, then clears it so it is
		// delivered only once; only the latest such URL is kept.
		if (!storedURL.isEmpty()) {
			UnityPlayer.UnitySendMessage(name, "OnOpenURL", storedURL);
			storedURL = "";
		}
	}
	public boolean ShouldShowRequestPermissionRationale(String permission) { return ActivityCompat.shouldShowRequestPermissionRationale(this, permission); }


	/// <summary>
	/// Forward the result to any additional listeners that have been registered.
	/// </summary>
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Runs after Unity's own handling, calling listeners in the order they were added.
		for (ActivityResultListener listener : activityResultListeners) {
			listener.OnActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed()
	{
		Log.d(TAG, "onBackPressed");
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		final Window window = getWindow();
		Utilities.HideSystemUI(window, window.getDecorView());

		rootLayout = new RelativeLayout(this);
		rootLayout.setId(Utilities.GetResourceId("rootLayout"));
		rootLayout.setFocusable(true);
		rootLayout.setFocusableInTouchMode(true);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// addContentView stacks the layout above Unity's existing content instead of replacing it,
		// and MATCH_PARENT makes it cover the window.
		this.addContentView(rootLayout, layoutParams);

		// Starting at null makes the first onResume treat getIntent() as new, so a link that
		// launched the app is forwarded.
		this.previousIntent = null;

		this.networkStateReceiver = new NetworkStateReceiver();
		IntentFilter netFilter = new IntentFilter();
		netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered here and unregistered in onDestroy; unregistering a receiver that was never
		// registered throws IllegalArgumentException, so the two calls must stay paired.
		registerReceiver(this.networkStateReceiver, netFilter);

		// Create any notification channels from the resources
		LocalisationReceiver.InitialiseNotificationChannels(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		this.unregisterReceiver(this.networkStateReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Log.d(TAG, "onKeyDown");
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		// Handles links that arrive while the activity already exists; getIntent() still returns
		// the original intent, so onResume does not resend these.
		if (Intent.ACTION_VIEW.equals(intent.getAction()))
		{
			Uri url = intent.getData();
			if (unityObject != null)
				UnityPlayer.UnitySendMessage(unityObject, "OnOpenURL", url.toString());
			else
				storedURL = url.toString();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PERMISSIONS_REQUEST_CODE: {
				boolean result = false;
				// result ends true only if every entry is granted, and the loop stops at the first
				// denial; {GRANTED, DENIED, GRANTED} gives false, and an empty array leaves false.
				for (int r : grantResults) {
					result = (r == PackageManager.PERMISSION_GRANTED);
					if (!result) break;
				}
				// The boolean reaches Unity as the string "true" or "false".
				UnityPlayer.UnitySendMessage(permissionsListenerObject, "OnPermissionsRequestReturned", String.valueOf(result));
				break;
			}
		}
	}
	/**
	 * An empty string means no URL is waiting.
	 */
	private String storedURL = "";

	
	@Override
	protected void onResume()
	{
		super.onResume();

		Intent intent = getIntent();
		// Skips an intent already handled, for example when the activity resumes after a pause
		// with the same launch intent.
		if (intent != previousIntent && Intent.ACTION_VIEW.equals(intent.getAction()))
		{
			Uri url = intent.getData();
			if (unityObject != null)
				UnityPlayer.UnitySendMessage(unityObject, "OnOpenURL", url.toString());
			else
				storedURL = url.toString();
		}
		previousIntent = intent;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
	}
}
