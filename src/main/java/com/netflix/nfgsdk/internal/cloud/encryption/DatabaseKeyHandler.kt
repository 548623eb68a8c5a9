/*
 * Supplies the database encryption key saved under keyName, and creates and saves one when none is
 * found. Reads and writes go to one of two stores, chosen by useMslStore: the store from
 * SecureStoreProvider, or encrypted preferences that are built lazily. Any store error is caught,
 * logged and treated as no value. key() returns a stored non-empty value; otherwise it draws 32
 * bytes from a strong SecureRandom, encodes them to a string, saves that string and returns its
 * characters.
 */
package com.netflix.nfgsdk.internal.cloud.encryption

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.securestore.SecureStoreProvider
import com.netflix.mediaclient.util.EncodingUtils
import com.netflix.mediaclient.util.SecurePreferences as EncryptedPreferences
import com.netflix.mediaclient.util.StringUtils
import java.security.SecureRandom

class DatabaseKeyHandler(
    private val context: Context,
    private val keyName: String,
) {
    private val useMslStore = true
    /**
     * Lazy, so the preferences object is built only when a branch that reads or writes it runs.
     */
    private val encryptedPrefs: Lazy<EncryptedPreferences> = lazy { EncryptedPreferences(context) }

    private fun readEncryptedPref(): String? {
        return try {
            encryptedPrefs.value.getString(keyName)
        } catch (t: Throwable) {
            Log.e(
                "nf_cloud_databaseKeyHandler",
                t,
                "Failed to get from encrypted pref",
            )
            null
        }
    }

    private fun readMslStore(): String? {
        return try {
            SecureStoreProvider.getStore().getString(keyName)
        } catch (t: Throwable) {
            Log.e(
                "nf_cloud_databaseKeyHandler",
                t,
                "Failed to load MSL store from secure store",
            )
            null
        }
    }

    fun hasKey(): Boolean {
        // Only the configured store is consulted
        return StringUtils.isNotEmpty(if (useMslStore) readMslStore() else readEncryptedPref())
    }

    /**
     * Returns the database key as a CharArray
     */
    fun key(): CharArray {
        // Read the key from the configured store
        val existingKey = if (useMslStore) readMslStore() else readEncryptedPref()
        // An empty stored string counts as a missing key, and a new key replaces it.
        if ((existingKey != null) && (StringUtils.isNotEmpty(existingKey))) {
            return existingKey.toCharArray()
        }
        // Otherwise, generate a new key
        val keyBytes = ByteArray(32).apply {
            SecureRandom.getInstanceStrong().nextBytes(this)
        }
        // Callers get this encoded string's characters, not the 32 raw bytes, so later calls must
        // read the same text back from the store to reproduce the key.
        val b64EncodedKeyString = EncodingUtils.encodeToString(keyBytes)

        if (useMslStore) {
            try {
                SecureStoreProvider.getStore().putString(keyName, b64EncodedKeyString)
            } catch (t: Throwable) {
                Log.e(
                    "nf_cloud_databaseKeyHandler",
                    t,
                    "Failed to load MSL store from secure store",
                )
            }
        } else {
            try {
                encryptedPrefs.value.putString(keyName, b64EncodedKeyString)
            } catch (t: Throwable) {
                Log.e(
                    "nf_cloud_databaseKeyHandler",
                    t,
                    "Failed to put in encrypted pref",
                )
            }
        }
        // If the save failed, the error was only logged, and this new key is still returned.
        return b64EncodedKeyString.toCharArray()
    }

    companion object
}
