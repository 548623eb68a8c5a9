/*
 * Supplies a rounded outline covering the view's padded content area, with a radius of half its
 * height, which gives a pill shape when the area is wider than tall.
 */
package com.netflix.mediaclient.extensions

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class PaddedRoundRectProvider : ViewOutlineProvider() {
    private val rect = Rect()
    override fun getOutline(view: View, outline: Outline) = with(view) {
        // The radius (h+h)/4 equals h/2, so an area 40 pixels tall gets a radius of 20.
        outline.setRoundRect(
            rect.apply {
                top = paddingTop
                left = paddingLeft
                right = measuredWidth - paddingRight
                bottom = measuredHeight - paddingBottom
            },
            (rect.height() + rect.height()) / 4f
        )
    }
}
