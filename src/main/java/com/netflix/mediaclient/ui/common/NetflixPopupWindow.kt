/*
 * A base popup window that places itself in one corner of an activity's content, pushed clear of
 * the display cutout and system bars, and dismisses itself when that activity finishes or is
 * destroyed. show() registers application-wide lifecycle callbacks once and records the activity's
 * hash code. It then builds a PopupWindowLocation from the gravity, the margins and the decor
 * view's root insets, has the subclass rebuild its content, and shows the popup at once or as soon
 * as the content view attaches. dismiss() unregisters the callbacks, so the next show() registers
 * them again. Subclasses supply the content and may override the margins.
 */
package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.graphics.Insets
import androidx.core.view.DisplayCutoutCompat
import com.netflix.mediaclient.android.app.ActivityLifecycleCallbacksAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.netflix.nfgsdk.R

abstract class NetflixPopupWindow(private val context: Context) : PopupWindow() {

    protected var popupWindowLocation: PopupWindowLocation
    private val application: Application
    /**
     * Holds -1 until the first show(); the callbacks compare every activity's hash code against
     * it, so the target activity is identified only by hashCode.
     */
    private var activityHash: Int
    /**
     * Keeps show() from adding the same callbacks object to the application a second time.
     */
    private var callbacksRegistered = false
    private val lifecycleCallbacks = object : ActivityLifecycleCallbacksAdapter() {
        override fun onActivityDestroyed(activity: Activity) {
            if (activity.hashCode() == activityHash) {
                dismiss()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // A finishing activity is paused before it is destroyed, so this dismisses the popup
            // earlier than onActivityDestroyed would.
            if (activity.isFinishing && activity.hashCode() == activityHash) {
                dismiss()
            }
        }
    }

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A non-focusable popup leaves input focus with the activity underneath.
        isFocusable = false
        animationStyle = R.style.SdkNotificationAnimation
        popupWindowLocation = PopupWindowLocation.NONE
        // Lifecycle callbacks can only be registered on the Application, so the context is
        // unwrapped to it here.
        application = context.applicationContext as Application
        activityHash = -1
    }

    override fun dismiss() {
        // Clearing the flag below lets a later show() register again and record whichever activity
        // it is given.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        callbacksRegistered = false
        super.dismiss()
    }

    /**
     * Called by show() after popupWindowLocation is computed and before the window is shown, so
     * implementations can read the new location.
     */
    protected abstract fun updateContentView(context: Context)

    protected open fun getVerticalMargin(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.overlay_component_margin)
    }

    /**
     * The gravity is passed in so subclasses can vary the margin by side; the base version ignores
     * it.
     */
    open fun getHorizontalMargin(gravity: Int): Int {
        return context.resources.getDimensionPixelSize(R.dimen.overlay_component_margin)
    }

    /**
     * Show the popup window at the specified location, ensuring it is not drawn over the status bar.
     */
    fun show(activity: Activity, gravity: Int = Gravity.TOP or Gravity.RIGHT) {
        // Registers the lifecycle callbacks if they are not already registered.
        if (!callbacksRegistered) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            callbacksRegistered = true
            activityHash = activity.hashCode()
        }
        // Root insets are null while the decor view is detached; both offsets then fall back to
        // the plain margins.
        popupWindowLocation =
            PopupWindowLocation.createLocationWithMarginAndCutout(
                gravity,
                getVerticalMargin(),
                getHorizontalMargin(gravity),
                ViewCompat.getRootWindowInsets(activity.window.decorView)?.displayCutout,
                ViewCompat.getRootWindowInsets(activity.window.decorView)?.getInsets(WindowInsetsCompat.Type.systemBars()))
        updateContentView(activity)
        // Reassigned on every call, so a popup shown again on another activity follows that
        // activity's lifecycle.
        activityHash = activity.hashCode()
        // Throws if the activity has no content view.
        val anchor = activity.findViewById<View>(android.R.id.content)!!
        if (anchor.isAttachedToWindow) {
            // Under PopupWindow's rules x and y are measured from the edges named by the gravity,
            // so with RIGHT, x is the distance from the right edge.
            showAtLocation(anchor, popupWindowLocation.gravity, popupWindowLocation.x, popupWindowLocation.y)
        } else {
            // Wait until the content view is attached before showing the popup
            anchor.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Removed first, so the popup is shown only on the first attach.
                    anchor.removeOnAttachStateChangeListener(this)
                    showAtLocation(view, popupWindowLocation.gravity, popupWindowLocation.x, popupWindowLocation.y)
                }

                override fun onViewDetachedFromWindow(view: View) {
                }
            })
        }
    }

    data class PopupWindowLocation(
        var gravity: Int,
        var x: Int,
        var y: Int
    ) {
        companion object {
            /**
             * Sentinel for "no location", also returned for any gravity the factory does not
             * handle.
             */
            val NONE = PopupWindowLocation(-1, -1, -1)

            /**
             * Create a PopupWindowLocation with the given gravity.
             * Returns the coerced x and y values, preventing them from falling inside the display cutout
             * or the system bars.
             * @param displayCutout [DisplayCutoutCompat] object
             * @param gravity one of Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
             * Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT
             */
            fun createLocationWithMarginAndCutout(
                gravity: Int,
                verticalMargin: Int,
                horizontalMargin: Int,
                displayCutout: DisplayCutoutCompat?,
                systemBarsInset: Insets?
            ): PopupWindowLocation {
                // Only the four exact TOP/BOTTOM and LEFT/RIGHT combinations match; Gravity.TOP
                // alone, START or END fall through to NONE.
                return when (gravity) {
                    // Each offset is the margin plus the larger of the cutout and system-bar
                    // insets; with margin 16, cutout top 80 and status bar 63, y = 16 + 80 = 96.
                    Gravity.TOP or Gravity.LEFT ->
                        PopupWindowLocation(
                            gravity,
                            horizontalMargin + maxOf(displayCutout?.safeInsetLeft ?: 0,
                                systemBarsInset?.left ?: 0),
                            verticalMargin + maxOf(displayCutout?.safeInsetTop ?: 0,
                                    systemBarsInset?.top ?: 0)
                        )
                    Gravity.TOP or Gravity.RIGHT ->
                        PopupWindowLocation(
                            gravity,
                            horizontalMargin + maxOf(displayCutout?.safeInsetRight ?: 0,
                                systemBarsInset?.right ?: 0),
                            verticalMargin + maxOf(displayCutout?.safeInsetTop ?: 0,
                                    systemBarsInset?.top ?: 0)
                        )
                    Gravity.BOTTOM or Gravity.LEFT ->
                        PopupWindowLocation(
                            gravity,
                            horizontalMargin + maxOf(displayCutout?.safeInsetLeft ?: 0,
                                systemBarsInset?.left ?: 0),
                            verticalMargin + maxOf(displayCutout?.safeInsetBottom ?: 0,
                                systemBarsInset?.bottom ?: 0)
                        )
                    // Bottom placements use the larger of the cutout's bottom inset and the bottom
                    // system bar, clearing a navigation bar.
                    Gravity.BOTTOM or Gravity.RIGHT ->
                        PopupWindowLocation(
                            gravity,
                            horizontalMargin + maxOf(displayCutout?.safeInsetRight ?: 0,
                                systemBarsInset?.right ?: 0),
                            verticalMargin + maxOf(displayCutout?.safeInsetBottom ?: 0,
                                systemBarsInset?.bottom ?: 0)
                        )
                    else -> NONE
                }
            }
        }
    }
}
