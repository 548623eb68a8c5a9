package com.galvarex;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

/** Helpers for the Unity activity: resources looked up by name, and full-screen mode. */
public class Utilities {
	/** The id resource of that name in the app's package, or 0 when there is none. */
	public static int GetResourceId(String name) {
		Activity activity = UnityPlayer.currentActivity;
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	/** The string resource of that name; throws Resources.NotFoundException when there is none. */
	public static String GetStringResource(String name) {
		Activity activity = UnityPlayer.currentActivity;
		return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
	}

	/** Hides the status and navigation bars, in sticky immersive mode. */
	public static void HideSystemUI(Window window, View decorView) {
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
