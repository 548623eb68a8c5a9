/*
 * Builds a ripple-effect drawable for a button from its attributes. The ripple color, a filled
 * rounded background and a matching rounded mask are passed up to RippleDrawable. When
 * borderlessRipple is set, there is neither background nor mask, so the ripple is unbounded.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import com.netflix.mediaclient.LogTag

class NetflixButtonDrawable(buttonAttributes: NetflixButtonAttributes) : RippleDrawable(
    rippleColorState(buttonAttributes),
    borderDrawable(buttonAttributes),
    maskDrawable(buttonAttributes)
) {

    /**
     * These builders sit in the companion so they can run before the RippleDrawable super
     * constructor, when no instance exists yet.
     */
    companion object : LogTag("NetflixButtonDrawable") {

        private fun rippleColorState(buttonAttributes: NetflixButtonAttributes): ColorStateList =
            ColorStateList.valueOf(buttonAttributes.rippleColor)

        private fun borderDrawable(buttonAttributes: NetflixButtonAttributes): Drawable? {
            if (buttonAttributes.borderlessRipple) return null
            return GradientDrawable().apply {
                // A zero or negative width skips the stroke, leaving only the fill.
                if (buttonAttributes.strokeWidth > 0)
                    setStroke(buttonAttributes.strokeWidth, buttonAttributes.strokeColor)
                setColor(buttonAttributes.buttonColor)
                cornerRadius = buttonAttributes.cornerRadius
            }
        }

        // Mask limiting the ripple to the rounded button shape; none for borderless ripples.
        private fun maskDrawable(buttonAttributes: NetflixButtonAttributes): Drawable? {
            if (buttonAttributes.borderlessRipple) return null
            return ShapeDrawable().apply {
                val radius = buttonAttributes.cornerRadius
                // The eight radii are x/y pairs for the four corners, and null inset and inner
                // radii make the shape solid.
                shape = RoundRectShape(
                    floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                    null,
                    null
                )
            }
        }
    }
}
