/*
 * Makes a view respond to window insets by adding inset sizes on top of the padding and margins it
 * had before insets were first applied. set fixes that base, either from a spec provider or from a
 * BaseBounds cached in a view tag. It then installs a listener that recomputes padding and margins
 * from the base on every insets dispatch, so repeated dispatches do not accumulate. Start and end
 * flags are mapped to left and right by the view's layout direction.
 */
package com.netflix.mediaclient.util

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.netflix.nfgsdk.R

object StatefulSystemMetricsCollector {
    @JvmStatic
    @get:JvmName("getMetric")
    val scrimColor = Color.argb(128, 27, 27, 27)
    /**
     * Sets padding and margins to the base values in insetsSpec plus the chosen inset sides. It
     * returns windowInsets unchanged, so the listener does not consume them.
     */
    private fun applyInsets(
        insetTypes: Int,
        padStart: Boolean,
        padEnd: Boolean,
        padTop: Boolean,
        padBottom: Boolean,
        insetsSpec: BaseBounds,
        marginStart: Boolean,
        marginEnd: Boolean,
        marginTop: Boolean,
        marginBottom: Boolean,
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat =
        windowInsets.apply {
            val systemInsets = getInsets(insetTypes)
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

            // Padding is left untouched when no padding flag is set, and margins likewise. A view
            // that only asks for margins keeps whatever padding it has.
            if (padStart || padEnd || padTop || padBottom) {
                // In RTL, start is the right edge, so start and end swap before being matched to
                // left and right. Example: in RTL, padStart alone adds systemInsets.right to the
                // right padding.
                val actualPadStart = if (isRtl) padEnd else padStart
                val actualPadEnd = if (isRtl) padStart else padEnd

                // A side without a flag gets only its base value from insetsSpec, not the view's
                // current padding.
                view.setPadding(
                    insetsSpec.paddingLeft + (if (actualPadStart) systemInsets.left else 0),
                    insetsSpec.paddingTop + (if (padTop) systemInsets.top else 0),
                    insetsSpec.paddingRight + (if (actualPadEnd) systemInsets.right else 0),
                    insetsSpec.paddingBottom + (if (padBottom) systemInsets.bottom else 0),
                )
            }

            if (marginStart || marginEnd || marginTop || marginBottom) {
                // Requires the view's layout params to support margins; otherwise the cast throws
                // ClassCastException.
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

                val actualMarginStart = if (isRtl) marginEnd else marginStart
                val actualMarginEnd = if (isRtl) marginStart else marginEnd

                layoutParams.topMargin = insetsSpec.marginTop + (if (marginTop) systemInsets.top else 0)
                layoutParams.bottomMargin = insetsSpec.marginBottom + (if (marginBottom) systemInsets.bottom else 0)
                layoutParams.leftMargin = insetsSpec.marginLeft + (if (actualMarginStart) systemInsets.left else 0)
                layoutParams.rightMargin = insetsSpec.marginRight + (if (actualMarginEnd) systemInsets.right else 0)
                
                // Assigning layoutParams again requests a new layout, so the changed margins take
                // effect.
                view.layoutParams = layoutParams
            }
        }

    /**
     * Base bounds are captured only the first time for a view and are then kept in a tag. Later
     * calls reuse them, so padding already enlarged by insets is never taken as the new base.
     */
    private fun getOrCreateSpec(view: View): BaseBounds {
        val tag = view.getTag(R.id.andsdk_base_bounds_view_tag)
        return tag as? BaseBounds ?: BaseBounds.fromView(view).also {
            view.setTag(R.id.andsdk_base_bounds_view_tag, it)
        }
    }

    @JvmStatic
    fun set(
        view: View,
        padStart: Boolean = false,
        padEnd: Boolean = false,
        padTop: Boolean = false,
        padBottom: Boolean = false,
        marginStart: Boolean = false,
        marginEnd: Boolean = false,
        marginBottom: Boolean = false,
        insetsType: Int = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        specProvider: () -> BaseBounds = { getOrCreateSpec(view) },
    ) {
        // The spec is read once, when set is called, and is captured by the listener for all later
        // dispatches.
        val spec = specProvider()
        ViewCompat.setOnApplyWindowInsetsListener(view) { targetView, windowInsets ->
            // The top margin is never taken from the insets.
            applyInsets(
                insetsType,
                padStart,
                padEnd,
                padTop,
                padBottom,
                spec,
                marginStart,
                marginEnd,
                marginTop = false,
                marginBottom,
                targetView,
                windowInsets,
            )
        }
        // Asks for an insets dispatch so the listener runs now instead of waiting for the next
        // insets change.
        view.requestApplyInsets()
    }
}
