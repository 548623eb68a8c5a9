/*
 * Registers a platform implementation with the shared Logger singleton and attaches device and app
 * contexts to it. initLogger starts the Logger with a new isValid instance, adds the contexts
 * through updateDeviceContexts, passes the Android context to getMetrics.set, and returns that
 * same instance. updateDeviceContexts can also be called on its own to add the contexts again.
 */
package com.netflix.mediaclient.service.logging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Device;
import com.netflix.cl.model.context.Esn;
import com.netflix.cl.model.context.OsVersion;
import com.netflix.cl.model.context.ScreenResolution;
import com.netflix.cl.model.context.TimeZone;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.context.game.mobile.AndroidWebViewPackageInfo;
import com.netflix.cl.model.context.game.mobile.GameAppVersion;
import com.netflix.cl.model.context.game.mobile.GameSdkVersion;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.model.game.mobile.EngagementType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.CpuMetrics;
import com.netflix.mediaclient.util.accept;

import java.util.Date;

public final class LoggerSetup {
	/**
	 * Initialize logger with client context.
	 * @param context Android context
	 * @return Logger platform implementation
	 */
	public static synchronized isValid initLogger(final Context context) {
		Log.getMetric("nf_log_cl", "Set platform implementation to logger...");

		final isValid isValid = new isValid();
		Logger.INSTANCE.start(isValid);

		// Start runs first, so the contexts below are added to an already started Logger.
		updateDeviceContexts(context);
				
		getMetrics.set(context);
		
		return isValid;
	}

	public static void updateDeviceContexts(final Context context) {
		Logger.INSTANCE.addContext(new Device(com.netflix.mediaclient.service.deviceauth.esn.diff.CompositeMetrics()));
		
		Logger.INSTANCE
				.addContext(new OsVersion(String
						.valueOf(Build.VERSION.SDK_INT)));
		
		// The offset is in milliseconds from UTC at the current moment and includes daylight
		// saving, so a zone one hour ahead of UTC that is in summer time gives 7200000.
		Logger.INSTANCE.addContext(new TimeZone(java.util.TimeZone
				.getDefault().getOffset(new Date().getTime())));
		
		final DisplayMetrics displayMetrics = com.netflix.mediaclient.util.diff.diff(context);
		// When the helper returns null, no ScreenResolution context is added.
		if (displayMetrics != null) {
			Logger.INSTANCE.addContext(new ScreenResolution(displayMetrics.widthPixels, displayMetrics.heightPixels));
		}
		
		Logger.INSTANCE.addContext(new GameAppVersion(com.netflix.mediaclient.util.CompositeMetrics.set(context), 
				com.netflix.mediaclient.util.CompositeMetrics.CompositeMetrics(context)));

		Logger.INSTANCE.addContext(new GameSdkVersion("1.9.1"));
		
		Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));

		// Failures while reading the WebView package are reported as an event instead of aborting setup
		try {
			final PackageInfo webViewPackageInfo = WebView.getCurrentWebViewPackage();
			// A null package skips the WebView context without failing.
			if(webViewPackageInfo != null) {
				final String name = webViewPackageInfo.packageName;
				final String version = webViewPackageInfo.versionName;

				Log.getMetric("nf_log_cl", "WebView package name: " + name + ", version: " + version);
				// When either field is null, the values are only written to the log.
				if(name != null && version != null) {
					Logger.INSTANCE.addContext(new AndroidWebViewPackageInfo(name, version));
				}
			}
		} catch (Exception e) {
			// The exception message may be null.
			Logger.INSTANCE.logEvent(new ExceptionOccurred(false, e.getMessage()));
		}

		// The default is null when nothing is stored, and the Esn context is added only if
		// CpuMetrics.diff accepts the value.
		final String esn = accept.diff(context, "nf_drm_esn", null);
		if (CpuMetrics.diff(esn)) {
			Logger.INSTANCE.addContext(new Esn(esn));
		}
	}
}
