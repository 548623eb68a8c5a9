/*
 * Picks, stores and reports the app's user-interface locale. Creating an instance builds a fixed
 * list of supported locales, minus any languages the preferences mark as excluded. A requested
 * locale string is matched against that list, by exact match first and by language otherwise, and
 * falls back to plain English when nothing matches. The chosen locale lives in the static
 * currentLocale, which all instances share, and is also persisted in the preferences and attached
 * to the logging context; getCurrentLocale falls back through that field, savedLocale, the
 * preference and the device locale. installLanguages asks Play's split-install service for the
 * matched languages, and the static initializer must run initStrings first because it sets the
 * constants these methods use.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.util.StringDecoder;
import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeviceLocale;
import com.netflix.cl.model.context.UiLocale;
import com.netflix.games.progression.stats.StatsLogger;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.DeviceUtils;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.l10n.UserLocale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.stream.Collectors;

public final class LocaleManager {
   /**
    * These static strings are assigned in initStrings, which the static initializer runs, so they
    * hold null until that has run and every log tag, message, preference key and list entry below
    * depends on it.
    */
   static String TAG;
   static String CONFIG_TAG;
   static String MSG_CONFIG_LOCALE;
   static String FMT_CONFIG_LOCALE;
   static String PREF_KEY_USER_LOCALE;
   static String PREF_KEY_OVERRIDE_LANGUAGE;
   static String PREF_KEY_OVERRIDE_COUNTRY;
   static String FMT_OVERRIDE_LOCALE;

   static String FMT_SET_LOCALE;
   static String MSG_EMPTY_LOCALE;
   static String MSG_UNSUPPORTED_LOCALE;
   static String MSG_FALLBACK_LOCALE;
   static String MSG_LOCALE_UNCHANGED;
   static String MSG_LOCALE_CHANGED_FROM;
   static String MSG_LOCALE_CHANGED_TO;

   static String MSG_USING_CURRENT_LOCALE;
   static String MSG_USING_SAVED_LOCALE;
   static String MSG_READING_SAVED_LOCALE;
   static String MSG_SAVED_LOCALE_VALUE;
   static String MSG_USING_PREFERENCE_LOCALE;
   static String MSG_USING_DEVICE_LOCALE;

   static String MSG_PARSED_LOCALE;
   static String MSG_NO_LOCALES;
   static String MSG_REQUESTED_LOCALE;
   static String MSG_INDEX_SEPARATOR;
   static String MSG_SUPPORTED_LOCALE;
   static String MSG_LANGUAGE_MATCH;
   static String MSG_EXACT_MATCH;
   static String MSG_BEST_MATCH;

   static String LANGUAGE_SEPARATOR;
   static String MSG_INSTALL_STARTED;
   static String MSG_INSTALL_SESSION;
   static String FMT_INSTALL_FAILED;
   static String FMT_INSTALL_ERROR;

   static String DISPLAY_ENGLISH;
   static String DISPLAY_ENGLISH_US;
   static String DISPLAY_ENGLISH_UK;
   static String ENGLISH_COUNTRY_1;
   static String DISPLAY_ENGLISH_COUNTRY_1;
   static String ENGLISH_COUNTRY_2;
   static String DISPLAY_ENGLISH_COUNTRY_2;
   static String ENGLISH_COUNTRY_3;
   static String DISPLAY_ENGLISH_COUNTRY_3;
   static String ENGLISH_COUNTRY_4;
   static String DISPLAY_ENGLISH_COUNTRY_4;
   static String DISPLAY_FRENCH;
   static String DISPLAY_FRENCH_CANADA;
   static String REGIONAL_LANGUAGE_1;
   static String DISPLAY_REGIONAL_LANGUAGE_1;
   static String REGIONAL_LANGUAGE_1_COUNTRY_1;
   static String DISPLAY_REGIONAL_LANGUAGE_1_COUNTRY_1;
   static String REGIONAL_LANGUAGE_1_COUNTRY_2;
   static String DISPLAY_REGIONAL_LANGUAGE_1_COUNTRY_2;
   static String REGIONAL_LANGUAGE_2;
   static String DISPLAY_REGIONAL_LANGUAGE_2;
   static String REGIONAL_LANGUAGE_2_COUNTRY_1;
   static String DISPLAY_REGIONAL_LANGUAGE_2_COUNTRY_1;
   static String REGIONAL_LANGUAGE_2_COUNTRY_2;
   static String DISPLAY_REGIONAL_LANGUAGE_2_COUNTRY_2;
   static String DISPLAY_CHINESE_SIMPLIFIED;
   static String DISPLAY_CHINESE_TRADITIONAL;
   static String SIMPLIFIED_CHINESE_COUNTRY_1;
   static String SIMPLIFIED_CHINESE_COUNTRY_2;
   static String TRADITIONAL_CHINESE_COUNTRY_1;
   static String TRADITIONAL_CHINESE_COUNTRY_2;
   static String TRADITIONAL_CHINESE_COUNTRY_3;
   static String DISPLAY_GERMAN;
   static String DISPLAY_JAPANESE;
   static String DISPLAY_ITALIAN;
   static String DISPLAY_KOREAN;
   static String LANGUAGE_1;
   static String DISPLAY_LANGUAGE_1;
   static String LANGUAGE_2;
   static String DISPLAY_LANGUAGE_2;
   static String LANGUAGE_3;
   static String DISPLAY_LANGUAGE_3;
   static String LANGUAGE_4;
   static String DISPLAY_LANGUAGE_4;
   static String LANGUAGE_5;
   static String DISPLAY_LANGUAGE_5;
   static String LANGUAGE_6;
   static String DISPLAY_LANGUAGE_6;
   static String LANGUAGE_7;
   static String DISPLAY_LANGUAGE_7;
   static String LANGUAGE_8;
   static String DISPLAY_LANGUAGE_8;
   static String LANGUAGE_9;
   static String DISPLAY_LANGUAGE_9;
   static String LANGUAGE_10;
   static String DISPLAY_LANGUAGE_10;
   static String LANGUAGE_11;
   static String DISPLAY_LANGUAGE_11;
   static String LANGUAGE_12;
   static String DISPLAY_LANGUAGE_12;
   static String LANGUAGE_13;
   static String DISPLAY_LANGUAGE_13;
   static String LANGUAGE_14;
   static String DISPLAY_LANGUAGE_14;
   static String LANGUAGE_15;
   static String DISPLAY_LANGUAGE_15;
   static String LANGUAGE_16;
   static String DISPLAY_LANGUAGE_16;
   static String LANGUAGE_17;
   static String DISPLAY_LANGUAGE_17;
   static String LANGUAGE_18;
   static String DISPLAY_LANGUAGE_18;
   static String LANGUAGE_19;
   static String DISPLAY_LANGUAGE_19;
   static String LANGUAGE_20;
   static String DISPLAY_LANGUAGE_20;
   static String LANGUAGE_21;
   static String DISPLAY_LANGUAGE_21;
   static String LANGUAGE_22;
   static String DISPLAY_LANGUAGE_22;

   /**
    * Static, so every LocaleManager in the process shares it. setUserLocale writes it, reset
    * clears it, and getCurrentLocale prefers it over every other source.
    */
   public static UserLocale currentLocale;
   /**
    * Static cache of the stored preference value. The constructor and getCurrentLocale fill it
    * when they read the stored string, and reset clears it; the constructor also clears it when
    * its tag is in the excluded set.
    */
   public static UserLocale savedLocale;

   /**
    * The last string given to setUserLocale, after a null or blank value has been replaced. It is
    * kept even when matching fell back to defaultLocale.
    */
   public String localeString;
   /**
    * Reassigned on each buildSupportedLocales call to plain English without a country;
    * setUserLocale returns to it when no supported entry matches.
    */
   public UserLocale defaultLocale;
   /**
    * Must stay declared before supportedLocales. Field initializers run in text order and
    * buildSupportedLocales reads this set inside removeIf, so after a reorder it would still be
    * null there and the lambda would throw.
    */
   public Set<String> excludedLanguages = Collections.emptySet();
   /**
    * Built during field initialization while the exclusion set is still empty, so it starts as the
    * full list; the constructor rebuilds it once the preferences supply exclusions.
    */
   public ArrayList<UserLocale> supportedLocales = buildSupportedLocales();
   public String deviceLanguage;
   /**
    * Used for every preference read and write and for creating the split-install manager.
    */
   public final Context context;

   static {
      // Runs before any instance exists, so buildSupportedLocales in the field initializers
      // already sees the assigned constants.
      initStrings(false);
   }

   /**
    * Logs the device and configuration locales, loads the stored user locale and, if the
    * preferences hold an exclusion set, rebuilds the supported list and re-applies the stored
    * locale. Without such a set, currentLocale is left as it was.
    */
   public LocaleManager(Context context) {
      Locale systemLocale = Locale.getDefault();
      deviceLanguage = new UserLocale(systemLocale.getLanguage(), systemLocale.getCountry(), systemLocale.getDisplayLanguage()).toLanguageTag();
      this.context = context;
      // The locale of the application's resource configuration can differ from
      // Locale.getDefault(); here it is only used for the two log lines.
      Locale configLocale = context.getApplicationContext().getResources().getConfiguration().locale;
      Log.d(CONFIG_TAG, new StringBuilder(MSG_CONFIG_LOCALE).append(configLocale).toString());
      String configLocaleString;
      // A missing configuration locale is logged as null rather than causing an exception.
      if (configLocale == null) {
         configLocaleString = null;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(configLocale.getLanguage());
         // The country is appended only when it is present and not blank, so a configuration with
         // only a language logs just the language code.
         if (configLocale.getCountry() != null && !"".equals(configLocale.getCountry().trim())) {
            builder.append("");
            builder.append(configLocale.getCountry());
         }

         configLocaleString = builder.toString();
      }

      Log.debugFormatted(TAG, FMT_CONFIG_LOCALE, new Object[]{configLocaleString});
      Locale defaultSystemLocale = Locale.getDefault();
      deviceLanguage = new UserLocale(defaultSystemLocale.getLanguage(), defaultSystemLocale.getCountry(), defaultSystemLocale.getDisplayLanguage()).toLanguageTag();
      // If the tag comes back null, the English language code is used so the logging context
      // always gets a value.
      if (deviceLanguage == null) {
         deviceLanguage = Locale.ENGLISH.getLanguage();
      }

      // Attaches the device locale to the shared Logger so later events carry it.
      Logger.INSTANCE.addContext(new DeviceLocale(deviceLanguage));
      // The raw stored value goes straight into savedLocale without being matched, which lets
      // getCurrentLocale return it without another preference read.
      String storedLocale = PreferenceUtils.getString(context, PREF_KEY_USER_LOCALE, null);
      if (storedLocale != null) {
         savedLocale = new UserLocale(storedLocale);
      }

      // Only a non-null set from the preferences triggers the rebuild and re-apply below.
      Set<String> languages = PreferenceUtils.getExcludedLanguages(context);
      if (languages != null) {
         excludedLanguages = languages;
         // Writes the same set back to the preferences before it is used.
         PreferenceUtils.setExcludedLanguages(context, languages);
         // Rebuilding now that excludedLanguages holds the set drops the excluded entries and also
         // reassigns defaultLocale.
         supportedLocales = buildSupportedLocales();
         UserLocale saved = savedLocale;
         // A saved locale whose tag is excluded is discarded, so getCurrentLocale will not hand it
         // out.
         if (saved != null && languages.contains(saved.toLanguageTag())) {
            savedLocale = null;
         }

         // Re-applies the raw stored string against the rebuilt list. A null stored value takes
         // setUserLocale's empty-input path.
         setUserLocale(storedLocale);
      }
   }

   /**
    * The order of entries matters to findSupportedLocale. When a request matches several entries
    * by language only, the earliest one wins, so each language-only entry placed ahead of its
    * country variants is preferred over them. For example, with nothing excluded, English sits at
    * index 0 before US and UK, and French at 7 before French Canada at 8.
    */
   public final ArrayList<UserLocale> buildSupportedLocales() {
      Locale english = Locale.ENGLISH;
      // This side effect runs on every call. The field stays set even if exclusions later remove
      // this entry from the returned list, so setUserLocale's fallback still has a value.
      defaultLocale = new UserLocale(english.getLanguage(), null, DISPLAY_ENGLISH);
      ArrayList<UserLocale> locales = new ArrayList<>();
      locales.add(defaultLocale);
      Locale us = Locale.US;
      locales.add(new UserLocale(us.getLanguage(), us.getCountry(), DISPLAY_ENGLISH_US));
      Locale uk = Locale.UK;
      locales.add(new UserLocale(uk.getLanguage(), uk.getCountry(), DISPLAY_ENGLISH_UK));
      locales.add(new UserLocale(english.getLanguage(), ENGLISH_COUNTRY_1, DISPLAY_ENGLISH_COUNTRY_1));
      locales.add(new UserLocale(english.getLanguage(), ENGLISH_COUNTRY_2, DISPLAY_ENGLISH_COUNTRY_2));
      locales.add(new UserLocale(english.getLanguage(), ENGLISH_COUNTRY_3, DISPLAY_ENGLISH_COUNTRY_3));
      locales.add(new UserLocale(english.getLanguage(), ENGLISH_COUNTRY_4, DISPLAY_ENGLISH_COUNTRY_4));
      Locale french = Locale.FRENCH;
      locales.add(new UserLocale(french.getLanguage(), null, DISPLAY_FRENCH));
      locales.add(new UserLocale(french.getLanguage(), Locale.CANADA.getCountry(), DISPLAY_FRENCH_CANADA));
      locales.add(new UserLocale(REGIONAL_LANGUAGE_1, null, DISPLAY_REGIONAL_LANGUAGE_1));
      locales.add(new UserLocale(REGIONAL_LANGUAGE_1, REGIONAL_LANGUAGE_1_COUNTRY_1, DISPLAY_REGIONAL_LANGUAGE_1_COUNTRY_1));
      locales.add(new UserLocale(REGIONAL_LANGUAGE_1, REGIONAL_LANGUAGE_1_COUNTRY_2, DISPLAY_REGIONAL_LANGUAGE_1_COUNTRY_2));
      locales.add(new UserLocale(REGIONAL_LANGUAGE_2, null, DISPLAY_REGIONAL_LANGUAGE_2));
      locales.add(new UserLocale(REGIONAL_LANGUAGE_2, REGIONAL_LANGUAGE_2_COUNTRY_1, DISPLAY_REGIONAL_LANGUAGE_2_COUNTRY_1));
      locales.add(new UserLocale(REGIONAL_LANGUAGE_2, REGIONAL_LANGUAGE_2_COUNTRY_2, DISPLAY_REGIONAL_LANGUAGE_2_COUNTRY_2));
      // Several Chinese entries share a display name and differ only in their country code, so
      // entries are told apart by language and country.
      locales.add(new UserLocale(Locale.CHINESE.getLanguage(), null, DISPLAY_CHINESE_SIMPLIFIED));
      Locale simplifiedChinese = Locale.SIMPLIFIED_CHINESE;
      locales.add(new UserLocale(simplifiedChinese.getLanguage(), simplifiedChinese.getCountry(), DISPLAY_CHINESE_SIMPLIFIED));
      Locale traditionalChinese = Locale.TRADITIONAL_CHINESE;
      locales.add(new UserLocale(traditionalChinese.getLanguage(), traditionalChinese.getCountry(), DISPLAY_CHINESE_TRADITIONAL));
      locales.add(new UserLocale(simplifiedChinese.getLanguage(), SIMPLIFIED_CHINESE_COUNTRY_1, DISPLAY_CHINESE_SIMPLIFIED));
      locales.add(new UserLocale(traditionalChinese.getLanguage(), TRADITIONAL_CHINESE_COUNTRY_1, DISPLAY_CHINESE_TRADITIONAL));
      locales.add(new UserLocale(traditionalChinese.getLanguage(), TRADITIONAL_CHINESE_COUNTRY_2, DISPLAY_CHINESE_TRADITIONAL));
      locales.add(new UserLocale(simplifiedChinese.getLanguage(), SIMPLIFIED_CHINESE_COUNTRY_2, DISPLAY_CHINESE_SIMPLIFIED));
      locales.add(new UserLocale(traditionalChinese.getLanguage(), TRADITIONAL_CHINESE_COUNTRY_3, DISPLAY_CHINESE_TRADITIONAL));
      locales.add(new UserLocale(LANGUAGE_1, null, DISPLAY_LANGUAGE_1));
      locales.add(new UserLocale(LANGUAGE_2, null, DISPLAY_LANGUAGE_2));
      locales.add(new UserLocale(LANGUAGE_3, null, DISPLAY_LANGUAGE_3));
      locales.add(new UserLocale(LANGUAGE_4, null, DISPLAY_LANGUAGE_4));
      locales.add(new UserLocale(LANGUAGE_5, null, DISPLAY_LANGUAGE_5));
      locales.add(new UserLocale(Locale.GERMAN.getLanguage(), null, DISPLAY_GERMAN));
      locales.add(new UserLocale(Locale.JAPAN.getLanguage(), null, DISPLAY_JAPANESE));
      locales.add(new UserLocale(Locale.ITALY.getLanguage(), null, DISPLAY_ITALIAN));
      locales.add(new UserLocale(LANGUAGE_6, null, DISPLAY_LANGUAGE_6));
      locales.add(new UserLocale(Locale.KOREAN.getLanguage(), null, DISPLAY_KOREAN));
      locales.add(new UserLocale(LANGUAGE_7, null, DISPLAY_LANGUAGE_7));
      locales.add(new UserLocale(LANGUAGE_8, null, DISPLAY_LANGUAGE_8));
      locales.add(new UserLocale(LANGUAGE_9, null, DISPLAY_LANGUAGE_9));
      locales.add(new UserLocale(LANGUAGE_10, null, DISPLAY_LANGUAGE_10));
      locales.add(new UserLocale(LANGUAGE_11, null, DISPLAY_LANGUAGE_11));
      locales.add(new UserLocale(LANGUAGE_12, null, DISPLAY_LANGUAGE_12));
      locales.add(new UserLocale(LANGUAGE_13, null, DISPLAY_LANGUAGE_13));
      locales.add(new UserLocale(LANGUAGE_14, null, DISPLAY_LANGUAGE_14));
      locales.add(new UserLocale(LANGUAGE_15, null, DISPLAY_LANGUAGE_15));
      locales.add(new UserLocale(LANGUAGE_16, null, DISPLAY_LANGUAGE_16));
      locales.add(new UserLocale(LANGUAGE_17, null, DISPLAY_LANGUAGE_17));
      locales.add(new UserLocale(LANGUAGE_18, null, DISPLAY_LANGUAGE_18));
      locales.add(new UserLocale(LANGUAGE_19, null, DISPLAY_LANGUAGE_19));
      locales.add(new UserLocale(LANGUAGE_20, null, DISPLAY_LANGUAGE_20));
      locales.add(new UserLocale(LANGUAGE_21, null, DISPLAY_LANGUAGE_21));
      locales.add(new UserLocale(LANGUAGE_22, null, DISPLAY_LANGUAGE_22));
      // Languages that are not available on this device are not offered.
      locales.removeIf(locale -> excludedLanguages.contains(locale.toLanguageTag()));
      // Each call returns a new list, so supportedLocales has to be reassigned for a changed
      // exclusion set to take effect.
      return locales;
   }

   /**
    * Resolves a locale string to a supported entry or the default, then stores the result in
    * currentLocale, the preferences and the UI logging context.
    */
   public final void setUserLocale(String localeString) {
      Log.debugFormatted(TAG, FMT_SET_LOCALE, new Object[]{localeString});
      // A null string must not reach findSupportedLocale, because StringTokenizer throws
      // NullPointerException on null input. A blank string is replaced too and logged as an error.
      if (localeString == null || "".equals(localeString.trim())) {
         Log.error(TAG, MSG_EMPTY_LOCALE);
         localeString = "";
      }

      this.localeString = localeString;
      // Matching prefers an exact entry over a language-only one.
      UserLocale locale = findSupportedLocale(localeString);
      if (locale == null) {
         // The warning names both the rejected string and the fallback, then the default locale is
         // used.
         String message = new StringBuilder(MSG_UNSUPPORTED_LOCALE).append(localeString).append(MSG_FALLBACK_LOCALE).append(this.defaultLocale).toString();
         Log.warn(TAG, message);
         locale = this.defaultLocale;
      }

      // The comparison with the previous locale only picks which log line to write; the assignment
      // below happens in both cases.
      UserLocale previous = currentLocale;
      if (previous != null && previous.equals(locale)) {
         if (Log.enabled) {
            StatsLogger.appendAndLog(new StringBuilder(MSG_LOCALE_UNCHANGED), currentLocale.rawValue, TAG);
         }
      } else if (Log.enabled) {
         // On the first call currentLocale is still null, and StringBuilder appends the text null
         // for it.
         String message = new StringBuilder(MSG_LOCALE_CHANGED_FROM).append(currentLocale).append(MSG_LOCALE_CHANGED_TO).append(locale).toString();
         Log.d(TAG, message);
      }

      currentLocale = locale;
      if (locale != null) {
         // Stores the matched locale's raw value rather than the caller's string, so the
         // preference, and any savedLocale read from it later, hold the supported form. A null
         // locale instead deletes the key.
         PreferenceUtils.putString(context, PREF_KEY_USER_LOCALE, locale.rawValue);
         // Updates the UI-locale context so that later log events carry the newly chosen locale.
         Logger.INSTANCE.addContext(new UiLocale(locale.toLanguageTag()));
      } else {
         PreferenceUtils.remove(context, PREF_KEY_USER_LOCALE);
      }
   }

   /** Forgets the user's locale (at sign-out): the next read falls back to the device's locale. */
   public final void reset() {
      // Both fields are static, so this clears the locale for every LocaleManager, not just this
      // one.
      currentLocale = null;
      savedLocale = null;
      PreferenceUtils.remove(context, PREF_KEY_USER_LOCALE);
   }

   /**
    * Looks for a locale in order: currentLocale, savedLocale, the stored preference (cached into
    * savedLocale), then the device default, which is rebuilt on every call and never cached.
    * Unlike setUserLocale, none of these paths is matched against supportedLocales, so a stored or
    * device locale is returned unchanged. For example, after reset with no stored key, a device
    * set to French Canada yields a new French-Canada locale each time.
    */
   public final UserLocale getCurrentLocale() {
      Context context = this.context;
      UserLocale locale = currentLocale;
      if (locale != null) {
         Log.d(TAG, MSG_USING_CURRENT_LOCALE);
      } else if (savedLocale != null) {
         Log.d(TAG, MSG_USING_SAVED_LOCALE);
         locale = savedLocale;
      } else {
         Log.d(TAG, MSG_READING_SAVED_LOCALE);
         // A stored value found here is cached in savedLocale, so the next call skips this read.
         String storedLocale = PreferenceUtils.getString(context, PREF_KEY_USER_LOCALE, null);
         if (Log.enabled) {
            StatsLogger.appendAndLog(new StringBuilder(MSG_SAVED_LOCALE_VALUE), storedLocale, TAG);
         }

         if (storedLocale != null) {
            Log.d(TAG, MSG_USING_PREFERENCE_LOCALE);
            locale = new UserLocale(storedLocale);
            savedLocale = locale;
         } else {
            Log.d(TAG, MSG_USING_DEVICE_LOCALE);
            Locale systemLocale = Locale.getDefault();
            // The device's own display language becomes the display name of the returned locale.
            locale = new UserLocale(systemLocale.getLanguage(), systemLocale.getCountry(), systemLocale.getDisplayLanguage());
         }
      }

      // Outside strict mode a language and country stored in the preferences override the locale.
      if (!DeviceUtils.strictMode) {
         String language = PreferenceUtils.getString(this.context, PREF_KEY_OVERRIDE_LANGUAGE, null);
         String country = PreferenceUtils.getString(this.context, PREF_KEY_OVERRIDE_COUNTRY, null);
         // The override applies only when both keys are non-empty; a language alone is ignored. It
         // is built fresh on each call and is neither stored nor cached, so it keeps applying for
         // as long as both keys exist.
         if (!StringUtils.isEmpty(country) && !StringUtils.isEmpty(language)) {
            Log.debugFormatted(TAG, FMT_OVERRIDE_LOCALE, new Object[]{language, country});
            locale = new UserLocale(language, country, "");
         }
      }

      return locale;
   }

   // Returns the supported locale equal to a requested one, else the first one sharing its language.
   public final UserLocale findSupportedLocale(String localeString) {
      // Each token is parsed into a UserLocale and kept in request order, and that order sets
      // which request is tried first.
      StringTokenizer tokenizer = new StringTokenizer(localeString, "");
      UserLocale[] requested;
      if (tokenizer.countTokens() < 1) {
         requested = new UserLocale[0];
      } else {
         requested = new UserLocale[tokenizer.countTokens()];

         for (int index = 0; tokenizer.hasMoreTokens(); ++index) {
            UserLocale parsed = new UserLocale(tokenizer.nextToken());
            requested[index] = parsed;
            if (Log.enabled) {
               Log.d(TAG, new StringBuilder(MSG_PARSED_LOCALE).append(index + 1).append("").append(parsed).toString());
            }
         }
      }

      // When there are no tokens, null is returned, and setUserLocale then uses defaultLocale.
      if (requested.length < 1) {
         Log.warn(TAG, MSG_NO_LOCALES);
         return null;
      }

      UserLocale bestMatch = null;

      // The outer loop walks the requests in order and the inner loop walks the supported entries
      // in list order.
      for (int i = 0; i < requested.length; ++i) {
         if (Log.enabled) {
            Log.d(TAG, new StringBuilder(MSG_REQUESTED_LOCALE).append(i).append(MSG_INDEX_SEPARATOR).append(requested[i]).toString());
         }

         for (int j = 0; j < supportedLocales.size(); ++j) {
            UserLocale supported = supportedLocales.get(j);
            if (Log.enabled) {
               Log.d(TAG, new StringBuilder(MSG_SUPPORTED_LOCALE).append(j).append(MSG_INDEX_SEPARATOR).append(supported).toString());
            }

            UserLocale candidate = requested[i];
            // A supported entry counts when it equals the request or shares its language; the null
            // check guards unparsed slots.
            if (candidate != null && (candidate.equals(supported) || requested[i].matchesLanguage(supported))) {
               if (Log.enabled) {
                  Log.d(TAG, new StringBuilder(MSG_LANGUAGE_MATCH).append(j).append(MSG_INDEX_SEPARATOR).append(supported).toString());
               }

               // An exact match returns at once, even when an earlier entry, or an earlier
               // request, already produced a language-only match. Example: a request that matches
               // French at index 7 only by language but equals French Canada at index 8 returns
               // index 8.
               if (requested[i].equals(supported)) {
                  if (Log.enabled) {
                     Log.d(TAG, new StringBuilder(MSG_EXACT_MATCH).append(j).append(MSG_INDEX_SEPARATOR).append(supported).toString());
                  }

                  return supported;
               }

               // Only the first language-only match across all requests is kept, so later partial
               // matches never replace it.
               if (bestMatch == null) {
                  bestMatch = supported;
               }
            }
         }
      }

      if (Log.enabled) {
         Log.d(TAG, new StringBuilder(MSG_BEST_MATCH).append(bestMatch).toString());
      }

      // Null when no request shares a language with any supported entry.
      return bestMatch;
   }

   /**
    * Requests on-demand install of the languages that the given locale strings resolve to. The set
    * must not be null, because isEmpty runs outside the try block.
    */
   public final void installLanguages(Set<String> localeStrings) {
      // An empty set returns before the split-install manager is created.
      if (localeStrings.isEmpty()) {
         return;
      }

      try {
         // Strings with no supported match are dropped, and what remains becomes language tags;
         // two strings that resolve to the same entry both stay in the list.
         List<String> languages = localeStrings.stream().map(this::findSupportedLocale).filter(Objects::nonNull).map(UserLocale::toLanguageTag).collect(Collectors.toList());
         SplitInstallRequest.Builder builder = SplitInstallRequest.newBuilder();
         languages.forEach(language -> builder.addLanguage(Locale.forLanguageTag(language)));
         String joinedLanguages = String.join(LANGUAGE_SEPARATOR, languages);
         // startInstall returns a task, and its listeners run later to log either the session id
         // or the failure, so this method returns before the install has finished.
         SplitInstallManagerFactory.create(context).startInstall(builder.build()).addOnSuccessListener(sessionId -> {
            String message = new StringBuilder(MSG_INSTALL_STARTED).append(joinedLanguages).append(MSG_INSTALL_SESSION).append(sessionId).toString();
            Log.d(TAG, message);
         }).addOnFailureListener(failure -> {
            Log.errorFormatted(TAG, FMT_INSTALL_FAILED, new Object[]{failure});
         });
      } catch (Throwable error) {
         Log.errorFormatted(TAG, FMT_INSTALL_ERROR, new Object[]{error});
      }
   }

   // Decodes the string constants used by this class.
   public static void initStrings(boolean repeat) {
      // With repeat true, the whole set of assignments runs once before this pass and then again.
      if (repeat) {
         initStrings(false);
      }

      // None of these assignments reads another constant, so their order carries no meaning; any
      // field read before this runs is still null.
      DISPLAY_CHINESE_TRADITIONAL = StringDecoder.decode("");
      MSG_SAVED_LOCALE_VALUE = StringDecoder.decode("");
      FMT_INSTALL_ERROR = StringDecoder.decode("");
      LANGUAGE_2 = StringDecoder.decode("");
      LANGUAGE_3 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_17 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_19 = StringDecoder.decode("");
      MSG_CONFIG_LOCALE = StringDecoder.decode("");
      DISPLAY_LANGUAGE_21 = StringDecoder.decode("");
      FMT_OVERRIDE_LOCALE = StringDecoder.decode("");
      LANGUAGE_5 = StringDecoder.decode("");
      LANGUAGE_4 = StringDecoder.decode("");
      REGIONAL_LANGUAGE_2_COUNTRY_1 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_1 = StringDecoder.decode("");
      LANGUAGE_15 = StringDecoder.decode("");
      DISPLAY_REGIONAL_LANGUAGE_1_COUNTRY_2 = StringDecoder.decode("");
      LANGUAGE_19 = StringDecoder.decode("");
      CONFIG_TAG = StringDecoder.decode("");
      MSG_LOCALE_CHANGED_FROM = StringDecoder.decode("");
      LANGUAGE_1 = StringDecoder.decode("");
      PREF_KEY_USER_LOCALE = StringDecoder.decode("");
      DISPLAY_ENGLISH_UK = StringDecoder.decode("");
      LANGUAGE_9 = StringDecoder.decode("");
      DISPLAY_REGIONAL_LANGUAGE_2_COUNTRY_1 = StringDecoder.decode("");
      LANGUAGE_7 = StringDecoder.decode("");
      MSG_INSTALL_SESSION = StringDecoder.decode("");
      ENGLISH_COUNTRY_1 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_15 = StringDecoder.decode("");
      MSG_PARSED_LOCALE = StringDecoder.decode("");
      DISPLAY_REGIONAL_LANGUAGE_1 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_2 = StringDecoder.decode("");
      TRADITIONAL_CHINESE_COUNTRY_1 = StringDecoder.decode("");
      MSG_USING_CURRENT_LOCALE = StringDecoder.decode("");
      REGIONAL_LANGUAGE_2_COUNTRY_2 = StringDecoder.decode("");
      TRADITIONAL_CHINESE_COUNTRY_3 = StringDecoder.decode("");
      MSG_EMPTY_LOCALE = StringDecoder.decode("");
      MSG_USING_DEVICE_LOCALE = StringDecoder.decode("");
      LANGUAGE_17 = StringDecoder.decode("");
      DISPLAY_FRENCH_CANADA = StringDecoder.decode("");
      DISPLAY_CHINESE_SIMPLIFIED = StringDecoder.decode("");
      DISPLAY_LANGUAGE_13 = StringDecoder.decode("");
      SIMPLIFIED_CHINESE_COUNTRY_1 = StringDecoder.decode("");
      FMT_SET_LOCALE = StringDecoder.decode("");
      DISPLAY_ENGLISH_COUNTRY_1 = StringDecoder.decode("");
      ENGLISH_COUNTRY_3 = StringDecoder.decode("");
      MSG_NO_LOCALES = StringDecoder.decode("");
      MSG_LOCALE_CHANGED_TO = StringDecoder.decode("");
      DISPLAY_ENGLISH_US = StringDecoder.decode("");
      MSG_FALLBACK_LOCALE = StringDecoder.decode("");
      MSG_INSTALL_STARTED = StringDecoder.decode("");
      DISPLAY_GERMAN = StringDecoder.decode("");
      LANGUAGE_16 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_22 = StringDecoder.decode("");
      MSG_UNSUPPORTED_LOCALE = StringDecoder.decode("");
      DISPLAY_KOREAN = StringDecoder.decode("");
      LANGUAGE_20 = StringDecoder.decode("");
      MSG_READING_SAVED_LOCALE = StringDecoder.decode("");
      DISPLAY_LANGUAGE_16 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_11 = StringDecoder.decode("");
      MSG_INDEX_SEPARATOR = StringDecoder.decode("");
      MSG_REQUESTED_LOCALE = StringDecoder.decode("");
      DISPLAY_LANGUAGE_20 = StringDecoder.decode("");
      LANGUAGE_10 = StringDecoder.decode("");
      MSG_LANGUAGE_MATCH = StringDecoder.decode("");
      MSG_EXACT_MATCH = StringDecoder.decode("");
      REGIONAL_LANGUAGE_1_COUNTRY_1 = StringDecoder.decode("");
      DISPLAY_ENGLISH_COUNTRY_2 = StringDecoder.decode("");
      LANGUAGE_14 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_3 = StringDecoder.decode("");
      PREF_KEY_OVERRIDE_LANGUAGE = StringDecoder.decode("");
      PREF_KEY_OVERRIDE_COUNTRY = StringDecoder.decode("");
      DISPLAY_ENGLISH_COUNTRY_4 = StringDecoder.decode("");
      REGIONAL_LANGUAGE_2 = StringDecoder.decode("");
      DISPLAY_ITALIAN = StringDecoder.decode("");
      DISPLAY_LANGUAGE_6 = StringDecoder.decode("");
      LANGUAGE_22 = StringDecoder.decode("");
      MSG_SUPPORTED_LOCALE = StringDecoder.decode("");
      REGIONAL_LANGUAGE_1_COUNTRY_2 = StringDecoder.decode("");
      LANGUAGE_21 = StringDecoder.decode("");
      DISPLAY_REGIONAL_LANGUAGE_2_COUNTRY_2 = StringDecoder.decode("");
      FMT_INSTALL_FAILED = StringDecoder.decode("");
      LANGUAGE_18 = StringDecoder.decode("");
      ENGLISH_COUNTRY_4 = StringDecoder.decode("");
      TRADITIONAL_CHINESE_COUNTRY_2 = StringDecoder.decode("");
      REGIONAL_LANGUAGE_1 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_14 = StringDecoder.decode("");
      MSG_BEST_MATCH = StringDecoder.decode("");
      DISPLAY_ENGLISH_COUNTRY_3 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_18 = StringDecoder.decode("");
      LANGUAGE_12 = StringDecoder.decode("");
      MSG_USING_PREFERENCE_LOCALE = StringDecoder.decode("");
      ENGLISH_COUNTRY_2 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_12 = StringDecoder.decode("");
      DISPLAY_JAPANESE = StringDecoder.decode("");
      MSG_LOCALE_UNCHANGED = StringDecoder.decode("");
      FMT_CONFIG_LOCALE = StringDecoder.decode("");
      DISPLAY_REGIONAL_LANGUAGE_1_COUNTRY_1 = StringDecoder.decode("");
      DISPLAY_REGIONAL_LANGUAGE_2 = StringDecoder.decode("");
      LANGUAGE_11 = StringDecoder.decode("");
      LANGUAGE_13 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_10 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_4 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_5 = StringDecoder.decode("");
      LANGUAGE_6 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_9 = StringDecoder.decode("");
      DISPLAY_ENGLISH = StringDecoder.decode("");
      LANGUAGE_8 = StringDecoder.decode("");
      TAG = StringDecoder.decode("");
      MSG_USING_SAVED_LOCALE = StringDecoder.decode("");
      LANGUAGE_SEPARATOR = StringDecoder.decode("");
      SIMPLIFIED_CHINESE_COUNTRY_2 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_7 = StringDecoder.decode("");
      DISPLAY_LANGUAGE_8 = StringDecoder.decode("");
      DISPLAY_FRENCH = StringDecoder.decode("");
   }
}
