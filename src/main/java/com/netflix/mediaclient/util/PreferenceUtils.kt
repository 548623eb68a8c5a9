/*
 * Reads and writes typed values in one private SharedPreferences file, and every put and remove
 * goes through a single edit helper that applies its changes in the background. The names ending
 * in Pref forward to the plain methods with the same arguments. clearSignedOutState drops the
 * signed-in user's keys in one edit. commit and flushPrefs wait for a write to disk.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's shared preferences ("nfxpref"). Writing a null string removes the key.
 */
object PreferenceUtils {
    private const val PREFS_NAME = "nfxpref"
    private const val KEY_EXCLUDED_LANGUAGES = "nf_excluded_languages"

    /** Keys of the signed-in user, dropped when the user is signed out. */
    private val SIGNED_IN_KEYS = listOf(
        "nf_user_status_loggedin",
        "useragent_user_data",
        "useragent_userprofiles_data",
        "useragent_current_profile_id",
    )

    /**
     * The platform caches the SharedPreferences instance by name, so each call here shares the
     * same in-memory values.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * apply() writes to disk in the background, so this always returns true even if that write
     * later fails; use commit when the data must be on disk before going on.
     */
    private fun edit(context: Context, block: SharedPreferences.Editor.() -> Unit): Boolean {
        prefs(context).edit().apply(block).apply()
        return true
    }

    @JvmStatic
    fun getString(context: Context, key: String, defaultValue: String?): String? =
        prefs(context).getString(key, defaultValue)

    @JvmStatic
    fun getStringPref(context: Context, key: String, defaultValue: String?): String? = getString(context, key, defaultValue)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?): Boolean =
        edit(context) { if (value == null) remove(key) else putString(key, value) }

    @JvmStatic
    fun putStringPref(context: Context, key: String, value: String?): Boolean = putString(context, key, value)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(context: Context, key: String, defaultValue: Boolean = false): Boolean =
        prefs(context).getBoolean(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun getBooleanPref(context: Context, key: String, defaultValue: Boolean = false): Boolean =
        getBoolean(context, key, defaultValue)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean): Boolean = edit(context) { putBoolean(key, value) }

    @JvmStatic
    fun putBooleanPref(context: Context, key: String, value: Boolean): Boolean = putBoolean(context, key, value)

    @JvmStatic
    fun getLong(context: Context, key: String, defaultValue: Long): Long = prefs(context).getLong(key, defaultValue)

    @JvmStatic
    fun getLongPref(context: Context, key: String, defaultValue: Long): Long = getLong(context, key, defaultValue)

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long): Boolean = edit(context) { putLong(key, value) }

    @JvmStatic
    fun putLongPref(context: Context, key: String, value: Long): Boolean = putLong(context, key, value)

    /**
     * Only an int getter is offered here; reading a key stored with another type throws
     * ClassCastException.
     */
    @JvmStatic
    fun getIntPref(context: Context, key: String, defaultValue: Int): Int = prefs(context).getInt(key, defaultValue)

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int): Boolean = edit(context) { putInt(key, value) }

    @JvmStatic
    fun putIntPref(context: Context, key: String, value: Int): Boolean = putInt(context, key, value)

    @JvmStatic
    fun remove(context: Context, key: String): Boolean = edit(context) { remove(key) }

    @JvmStatic
    fun removePref(context: Context, key: String): Boolean = remove(context, key)

    /** Writes what is pending to disk now. */
    @JvmStatic
    fun commit(context: Context): Boolean = prefs(context).edit().commit()

    /**
     * Same as commit: false when the disk write fails.
     */
    @JvmStatic
    fun flushPrefs(context: Context): Boolean = commit(context)

    /**
     * All four keys go in one edit, so readers never see some removed and others kept.
     */
    @JvmStatic
    fun clearSignedOutState(context: Context): Boolean = edit(context) { SIGNED_IN_KEYS.forEach { remove(it) } }

    /**
     * The set SharedPreferences returns must not be modified, so a HashSet copy is returned; a
     * missing set gives an empty one.
     */
    @JvmStatic
    fun getExcludedLanguages(context: Context): MutableSet<String> =
        HashSet(prefs(context).getStringSet(KEY_EXCLUDED_LANGUAGES, emptySet()) ?: emptySet())

    /**
     * Replaces the whole stored set; an empty set is stored as empty rather than removing the key.
     */
    @JvmStatic
    fun setExcludedLanguages(context: Context, languages: Set<String>): Boolean =
        edit(context) { putStringSet(KEY_EXCLUDED_LANGUAGES, languages) }
}
