package com.netflix.mediaclient.util

import android.content.Context

/** Removes several of the app's preferences (values and flags alike) and writes them at [commit]. */
class PrefsEditor(private val context: Context) {
    private val keys = mutableListOf<String>()

    fun remove(key: String) {
        keys.add(key)
    }

    fun removeFlag(key: String) {
        keys.add(key)
    }

    fun commit() {
        keys.forEach { PreferenceUtils.remove(context, it) }
        keys.clear()
    }
}
