package com.galvarex;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.netflix.games.ApplicationHolder;
import com.unity3d.player.UnityPlayer;

/** Helpers for the Unity activity: resources looked up by name, and full-screen mode. */
public class Utilities {
	/** The id resource of that name in the app's package, or 0 when there is none. */
	public static int GetResourceId(String name) {
		Activity activity = UnityPlayer.currentActivity;
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	/**
	 * The string resource of that name, through the current activity or, when none is (a broadcast that started the
	 * process), the application; throws Resources.NotFoundException when there is none.
	 */
	public static String GetStringResource(String name) {
		Context context = UnityPlayer.currentActivity != null ? UnityPlayer.currentActivity : ApplicationHolder.INSTANCE.getApplication();
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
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
