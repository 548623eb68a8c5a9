package com.netflix.mediaclient.util.l10n;

import android.content.Context;
import android.content.res.Configuration;

import com.netflix.mediaclient.service.user.LocaleProvider;
import com.netflix.mediaclient.service.user.UserLocaleRepository;

import java.util.Locale;

public final class LocaleUtils {
    /**
     * Copies the current configuration before setting the user's locale, so the base context's own
     * resources keep their configuration.
     */
    public static Context createLocaleContext(Context context) {
        LocaleProvider localeProvider = UserLocaleRepository.getLocaleProvider(context);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale locale = localeProvider.getSettings().getLocale();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Configuration applyLocale(Configuration configuration, Locale locale) {
        // Only fills the legacy locale field when the locale list is empty; an existing locale is
        // never overridden, and a null locale changes nothing.
        if (configuration.getLocales().isEmpty()) {
            if (locale != null) {
                configuration.locale = locale;
            }
        }
        return configuration;
    }
}
