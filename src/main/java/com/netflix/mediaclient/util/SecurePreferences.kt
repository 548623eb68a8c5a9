/*
 * Stores long and string values in an encrypted shared preferences file whose key comes from a
 * keystore master key. The backing store is built lazily on the first read or write. Every
 * accessor catches any Throwable, logs it and returns a fallback (-1, null or false) instead of
 * throwing.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.netflix.mediaclient.Log

/**
 * Wrapper around the encrypted shared preference
 */
class SecurePreferences(
    private val context: Context
)
{
    /**
     * If creation throws, the accessor's catch handles it, and a later call tries again because
     * lazy keeps no failed result.
     */
    private val encryptedPrefs: SharedPreferences by lazy {
        createEncryptedPreferences()
    }

    /**
     * Shared preferences exposed for outside use; this class does not read it.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Creates encrypted shared preferences using androidx.security-crypto.
     */
    private fun createEncryptedPreferences(): SharedPreferences {
        val appContext = context.applicationContext
        val keyGenParameterSpec = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        return EncryptedSharedPreferences.create(
            "nfgsdk_encrypted_shared_prefs",
            keyGenParameterSpec,
            appContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun getLong(key: String): Long {
        return try {
            // -1 also marks a missing key, so a stored -1 cannot be told apart from an absent one.
            encryptedPrefs.getLong(key, -1L)
        } catch (t: Throwable) {
            Log.diff(TAG, "Failed to get long preferences!", t)
            -1L
        }
    }

    fun putLong(key: String, value: Long): Boolean {
        try {
            // apply() writes in the background, so true means the edit was queued, not that it
            // reached disk.
            encryptedPrefs.edit().putLong(key, value).apply()
            return true
        } catch (t: Throwable) {
            Log.diff(TAG, "Failed to save to long preferences!", t)
            return false
        }
    }

    fun getString(key: String): String? {
        return try {
            encryptedPrefs.getString(key, null)
        } catch (t: Throwable) {
            Log.diff(TAG, "Failed to get string preferences!", t)
            null
        }
    }

    fun putString(key: String, value: String?): Boolean {
        try {
            encryptedPrefs.edit().putString(key, value).apply()
            return true
        } catch (t: Throwable) {
            Log.diff(TAG, "Failed to save to string preferences!", t)
            return false
        }
    }

    companion object {
        private const val TAG = "nf_securepref"
    }
}
