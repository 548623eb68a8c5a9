/*
 * Outlines a view's padded content area as a pill: a rounded rectangle whose corner radius is half
 * its height.
 */
package com.netflix.mediaclient.kotlinx

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class PaddedOutlineProvider : ViewOutlineProvider() {

    private val outlineRect = Rect()

    override fun getOutline(
            view: View,
            outline: Outline
    ) {
        with(outlineRect) {
            top = view.paddingTop
            left = view.paddingLeft
            right = view.measuredWidth - view.paddingRight
            bottom = view.measuredHeight - view.paddingBottom
        }
        outline.setRoundRect(
                outlineRect,
                (outlineRect.height() + outlineRect.height()) / 4F
        )
    }
}
