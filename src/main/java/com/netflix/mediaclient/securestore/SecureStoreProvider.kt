package com.netflix.mediaclient.securestore

import android.content.Context
import com.netflix.games.ApplicationHolder

/**
 * The app's secure store: string values kept in the app's private preferences file, beside the
 * MSL store's (MslStore). Cloud save keeps its database keys here.
 */
object SecureStoreProvider {
    private const val STORE_NAME = "nf_secure_store"

    class SecureStore internal constructor(private val context: Context) {
        fun getString(key: String): String? =
            context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).getString(key, null)

        fun putString(key: String, value: String) {
            context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
        }
    }

    @JvmStatic
    fun getStore(): SecureStore = SecureStore(ApplicationHolder.getApplication())
}
