package com.netflix.mediaclient.util.l10n

import android.content.res.Configuration
import java.util.Locale

object LocaleConfigurationUtils {
    /** A copy of the configuration with the locale set; a null locale leaves it as it is. */
    @JvmStatic
    fun applyLocale(configuration: Configuration, locale: Locale?): Configuration =
        Configuration(configuration).apply { locale?.let { setLocale(it) } }
}
