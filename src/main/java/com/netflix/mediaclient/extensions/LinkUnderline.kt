package com.netflix.mediaclient.extensions

import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView

/**
 * Text view by default underlines any links in it. This method is to remove those
 * underlines.
 */
fun TextView.stripLinkUnderline(spannable: Spannable) {
    val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    for (span in urlSpans) {
        // Bounds are read before removeSpan, because a removed span no longer has a position.
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        // The replacement keeps the same URL but draws without an underline, spanning the original
        // range.
        spannable.setSpan(object : URLSpan(span.url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, start, end, 0)
    }
    // Assigning the text last shows the replaced spans in the view.
    text = spannable
}
