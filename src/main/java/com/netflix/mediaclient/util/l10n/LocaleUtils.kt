/*
 * Builds contexts and locales from the user's stored locale rather than the system one.
 * createLocaleContext copies the current configuration, sets that locale and derives a new
 * context, and currentLocale and resolveContext both go through it.
 */
package com.netflix.mediaclient.util.l10n

import android.content.Context
import android.content.res.Configuration
import com.netflix.mediaclient.service.user.UserLocaleRepository
import java.util.Locale

object LocaleUtils {
    @JvmStatic
    fun createLocaleContext(context: Context): Context {
        val configuration = Configuration(context.resources.configuration)
        val locale = UserLocaleRepository.from(context).getUserLocale().toLocale()
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun applyLocale(configuration: Configuration, locale: Locale?): Configuration {
        // Sets a locale only when the configuration's list is empty and the argument is non-null;
        // otherwise the configuration is left unchanged, and the same object is returned either
        // way.
        if (configuration.locales.isEmpty) {
            if (locale != null) {
                configuration.locale = locale
            }
        }
        return configuration
    }

    @JvmStatic
    fun currentLocale(context: Context): Locale {
        val ctx = createLocaleContext(context)
        val locale = ctx.resources.configuration.locales[0]

        // Arabic locales use Latin digits
        return if (locale.language.startsWith("ar", ignoreCase = true)) {
            // For example, ar-EG becomes ar-EG-u-nu-latn, whose Unicode extension selects Latin
            // numbering.
            Locale.forLanguageTag("${locale.toLanguageTag()}-u-nu-latn")
        } else {
            locale
        }
    }

    @JvmStatic
    fun resolveContext(context: Context): Context {
        return createLocaleContext(context)
    }
}
