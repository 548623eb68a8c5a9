/*
 * Supplies a rounded-rectangle outline fitted to a view's padded content area, with the corner
 * radius equal to the inset; the top and bottom edges can each be pushed outward by that inset.
 */
package com.netflix.mediaclient.extensions

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class InsetRoundRectProvider(
    private val offsetTop: Boolean,
    private val inset: Int,
    private val extendBottom: Boolean
) : ViewOutlineProvider() {
    /**
     * The same Rect is reused on every getOutline call instead of allocating a new one.
     */
    private val rect = Rect()

    override fun getOutline(view: View, outline: Outline) = with(view) {
        val bottom = measuredHeight - paddingBottom
        outline.setRoundRect(
            rect.apply {
                // Example: with paddingTop 10, inset 8 and offsetTop set, top is 2, placing the
                // edge above the padding.
                top = if(offsetTop) paddingTop - inset else paddingTop
                left = paddingLeft
                right = measuredWidth - paddingRight
                this.bottom = if(extendBottom) bottom + inset else bottom
            },
            inset.toFloat()
        )
    }
}
