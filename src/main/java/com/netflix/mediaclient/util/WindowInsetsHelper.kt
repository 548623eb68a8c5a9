/*
 * Static helpers that read an activity's cutout, bar insets and screen size, find an Activity
 * behind a wrapped Context, read the app icon, and switch the window to immersive mode. The inset
 * readers take root insets from the decor view, which are null while it is unattached, and then
 * return null. The safeInset functions turn a missing cutout into zero, so displayCutout can feed
 * them directly.
 */
package com.netflix.mediaclient.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Helpers for display cutout and window insets.
 */
object WindowInsetsHelper {
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        var current: Context = context
        // Walks the baseContext chain. For example, a ContextThemeWrapper around an Activity
        // yields the Activity on the second pass, while an application context ends in a
        // non-wrapper base and gives null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun displayCutout(activity: Activity): DisplayCutoutCompat? {
        val rootInsets = activity.window.decorView.rootWindowInsets ?: return null
        val compatInsets = WindowInsetsCompat.toWindowInsetsCompat(rootInsets)
        return compatInsets.displayCutout
    }

    @JvmStatic
    fun systemBarsInsets(activity: Activity): Insets? {
        val decorView = activity.window.decorView
        val rootInsets = decorView.rootWindowInsets ?: return null
        return WindowInsetsCompat.toWindowInsetsCompat(rootInsets, decorView)
            .getInsets(WindowInsetsCompat.Type.systemBars())
    }

    @JvmStatic
    fun navigationBarsInsets(activity: Activity): Insets? {
        val decorView = activity.window.decorView
        val rootInsets = decorView.rootWindowInsets ?: return null
        return WindowInsetsCompat.toWindowInsetsCompat(rootInsets, decorView)
            .getInsets(WindowInsetsCompat.Type.navigationBars())
    }

    @JvmStatic
    fun screenBounds(activity: Activity): Rect {
        // From API 30 the window manager's current window bounds are used; before that, a rect
        // anchored at 0,0 is built from the resources' display metrics.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = activity.windowManager.currentWindowMetrics
            metrics.bounds
        } else {
            Rect(
                0, 0,
                activity.resources.displayMetrics.widthPixels,
                activity.resources.displayMetrics.heightPixels
            )
        }
    }

    @JvmStatic
    fun iconResId(context: Context): Int = context.applicationInfo.icon

    @JvmStatic
    fun appIcon(context: Context): Drawable = context.applicationInfo.loadIcon(context.packageManager)

    @JvmStatic
    fun hideSystemBars(activity: Activity) {
        // Short-edges mode allows drawing into the cutout on the screen's short edges; it is
        // applied only on API 30 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        val insetsController = WindowInsetsControllerCompat(
            activity.window,
            activity.window.decorView
        )

        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Hidden bars reappear temporarily on swipe and then hide again.
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Each safeInset helper returns 0 for a null cutout, such as when the device has none or
     * insets are not yet available.
     */
    fun safeInsetLeft(cutout: DisplayCutoutCompat?): Int = cutout?.safeInsetLeft ?: 0

    fun safeInsetTop(cutout: DisplayCutoutCompat?): Int = cutout?.safeInsetTop ?: 0

    fun safeInsetRight(cutout: DisplayCutoutCompat?): Int = cutout?.safeInsetRight ?: 0

    fun safeInsetBottom(cutout: DisplayCutoutCompat?): Int = cutout?.safeInsetBottom ?: 0
}
