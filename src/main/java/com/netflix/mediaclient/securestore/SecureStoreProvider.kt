package com.netflix.mediaclient.securestore

import com.netflix.games.ApplicationHolder
import com.netflix.mediaclient.util.SecurePreferences

/** The application's one secure store of named secrets (database keys and the like). */
object SecureStoreProvider {
    private val secureStore: SecurePreferences by lazy { SecurePreferences(ApplicationHolder.getApplication()) }

    @JvmStatic
    fun getStore(): SecurePreferences = secureStore
}
