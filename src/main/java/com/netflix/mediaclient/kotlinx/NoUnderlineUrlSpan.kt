/*
 * Keeps URLSpan's link look and click handling but draws no underline.
 */
package com.netflix.mediaclient.kotlinx

import android.text.TextPaint
import android.text.style.URLSpan

class NoUnderlineUrlSpan(
        url: String
) : URLSpan(url) {

    override fun updateDrawState(
            ds: TextPaint
    ) {
        super.updateDrawState(ds)
        // Must come after super, which turns underlining on.
        ds.isUnderlineText = false
    }
}
