/*
 * Writes the profile language to the app preferences.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils

/** The current profile's primary language, kept in the preferences. */
class LanguageStore private constructor(private val context: Context) {
    fun setLanguage(language: String?) {
        // Passes the language to PreferenceUtils exactly as given, null included, under a key of
        // its own.
        PreferenceUtils.putString(context, "useragent_profile_language", language)
    }

    companion object {
        fun create(context: Context): LanguageStore = LanguageStore(context)
    }
}
