package com.netflix.mediaclient.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Reads the HTML markup of a localized string into styled text. */
object HtmlUtils {
    @JvmStatic
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}
