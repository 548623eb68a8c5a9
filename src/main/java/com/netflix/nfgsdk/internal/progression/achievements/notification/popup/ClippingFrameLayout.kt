package com.netflix.nfgsdk.internal.progression.achievements.notification.popup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container for [AchievementNotificationView]s that does not clip its children or padding, so
 * notifications can animate in and out beyond the container's bounds.
 *
 * @param context A [Context] with which to inflate the view structure; typically an Activity's context.
 * @param attrs Attributes from an inflating layout XML.
 * @param defStyle Default style attribute.
 */
internal class ClippingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    init {
        // Without these, a view animating from above the container would be cut off at the
        // container's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }
}
