package com.netflix.android.widgetry.utils.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/**
 * Shows Compose content over an activity's views, in a full-size ComposeView added to the
 * activity's content frame: one overlay at a time.
 */
class ComposeViewOverlayManager(private val activity: ComponentActivity) {
    private var overlay: ComposeView? = null
    private var onOverlayDismissed: (() -> Unit)? = null

    /**
     * Shows [content]. An overlay already shown is replaced, and told through its onDismiss, when
     * [dismissCurrentOverlay]; otherwise it stays and [content] is not shown. [onDismiss] is called
     * when another overlay replaces this one.
     */
    fun set(
        dismissCurrentOverlay: Boolean,
        onDismiss: () -> Unit,
        content: @Composable ComposeViewOverlayManager.() -> Unit,
    ) {
        if (overlay != null) {
            if (!dismissCurrentOverlay) return
            val replaced = onOverlayDismissed
            dismiss()
            replaced?.invoke()
        }
        val view = ComposeView(activity).apply { setContent { content() } }
        activity.findViewById<ViewGroup>(android.R.id.content)!!
            .addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        overlay = view
        onOverlayDismissed = onDismiss
    }

    /**
     * Removes the shown overlay, if any. The view leaves its parent on the next frame, as this may be
     * called from the overlay's own composition.
     */
    fun dismiss() {
        val view = overlay ?: return
        overlay = null
        onOverlayDismissed = null
        view.post { (view.parent as? ViewGroup)?.removeView(view) }
    }
}
