package com.netflix.mediaclient.util.l10n

import java.util.Locale

/**
 * A locale the user can choose: language, optional country, and the name shown for it. Two
 * locales are equal when their language and country are.
 */
class UserLocale(val language: String, val country: String?, val displayName: String?) {
    /** From a stored value such as "en", "en-US" or "en_US". */
    constructor(localeString: String) : this(
        localeString.split('-', '_')[0],
        localeString.split('-', '_').getOrNull(1),
        null,
    )

    @JvmField
    val rawValue: String = if (country.isNullOrEmpty()) language else "$language-$country"

    fun toLocale(): Locale = Locale(language, country ?: "")

    fun toLanguageTag(): String = toLocale().toLanguageTag()

    /** Whether the other locale has this one's language, whatever its country. */
    fun matchesLanguage(other: UserLocale?): Boolean = other != null && other.language.equals(language, ignoreCase = true)

    override fun equals(other: Any?): Boolean = other is UserLocale && other.rawValue == rawValue

    override fun hashCode(): Int = rawValue.hashCode()

    override fun toString(): String = rawValue
}
