/*
 * Captures a view's padding and, when its layout params support margins, its margins as one
 * immutable value, so other code can read or compare the view's original spacing.
 */
package com.netflix.mediaclient.util

import android.view.View
import android.view.ViewGroup

data class BaseBounds(
    val paddingTop: Int,
    val paddingBottom: Int,
    val paddingLeft: Int,
    val paddingRight: Int,
    val marginTop: Int,
    val marginBottom: Int,
    val marginLeft: Int,
    val marginRight: Int
) {
    companion object {
        fun fromView(view: View): BaseBounds {
            // A safe cast: missing params or params without margins give null, so each margin
            // below falls back to 0.
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            return BaseBounds(
                paddingTop = view.paddingTop,
                paddingBottom = view.paddingBottom,
                paddingLeft = view.paddingLeft,
                paddingRight = view.paddingRight,
                marginTop = params?.topMargin ?: 0,
                marginBottom = params?.bottomMargin ?: 0,
                marginLeft = params?.leftMargin ?: 0,
                marginRight = params?.rightMargin ?: 0
            )
        }
    }
}
