/*
 * Supplies a rounded-rectangle outline over a view's padded content area, which can be stretched
 * past the top or bottom padding edge by the corner radius. The companion holds the string decoder
 * that KeyboardKt also calls.
 */
package com.netflix.mediaclient.kotlinx

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class InsetOutlineProvider(
        private val insetTop: Boolean,
        private val insetPx: Int,
        private val insetBottom: Boolean
) : ViewOutlineProvider() {

    private val outlineRect = Rect()

    override fun getOutline(
            view: View,
            outline: Outline
    ) {
        val viewBottomPadding = view.measuredHeight - view.paddingBottom
        with(outlineRect) {
            // With paddingTop 8 and insetPx 12, insetTop moves the top edge to -4.
            top = if (insetTop) view.paddingTop - insetPx else view.paddingTop
            left = view.paddingLeft
            right = view.measuredWidth - view.paddingRight
            // With measuredHeight 100, paddingBottom 0 and insetPx 12, insetBottom gives a bottom
            // of 112.
            outlineRect.bottom = if (insetBottom) viewBottomPadding + insetPx else viewBottomPadding
        }
        // The corner radius is always insetPx, so the amount of stretch and the corner size stay
        // equal.
        outline.setRoundRect(
                outlineRect,
                insetPx.toFloat()
        )
    }

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        // Decodes the protected string constants of this package.
        @JvmStatic
        fun decodeString(encoded: String): String {
            // The table is built once and then shared by all calls. Each output char is the input
            // char XORed with the table entry at the same index, so input may be at most 32767
            // chars long.
            var table = decodeTable
            if (table == null) {
                table = CharArray(32767)
                decodeTable = table
                var key = 3
                for (index in 0 until 32767) {
                    key = (key + (key xor index) + 82) % 63
                    table[index] = key.toChar()
                }
            }
            val decoded = CharArray(encoded.length)
            val source = encoded.toCharArray()
            for (index in encoded.indices) {
                // decoded starts as zero chars, so += here works as a plain assignment.
                decoded[index] += (source[index].code xor table[index].code)
            }
            return String(decoded)
        }
    }
}
