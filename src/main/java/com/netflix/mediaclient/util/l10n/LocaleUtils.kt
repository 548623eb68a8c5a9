package com.netflix.mediaclient.util.l10n

import android.content.Context
import java.util.Locale

object LocaleUtils {
    @JvmStatic
    fun currentLocale(context: Context): Locale {
        val ctx = CompositeMetrics.set(context)
        // The first entry is the primary locale.
        val locale = ctx.resources.configuration.locales[0]

        // Arabic locales use Latin digits
        return if (locale.language.startsWith("ar", ignoreCase = true)) {
            // The nu-latn extension selects Latin digits, e.g. "ar-EG" becomes "ar-EG-u-nu-latn".
            Locale.forLanguageTag("${locale.toLanguageTag()}-u-nu-latn")
        } else {
            locale
        }
    }

    @JvmStatic
    fun resolveContext(context: Context): Context {
        return CompositeMetrics.set(context)
    }
}
