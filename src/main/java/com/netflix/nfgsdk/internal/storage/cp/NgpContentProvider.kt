package com.netflix.nfgsdk.internal.storage.cp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * This app's side of the shared store. A query names the store in its projection and gets one row
 * with that store's JSON ("" when none is kept); an update keeps each value under its store name.
 * The "deviceidmutex" store answers whether this app holds the device-id mutex.
 */
class NgpContentProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        val store = projection?.firstOrNull() ?: return null
        val value = if (store == MUTEX_STORE) {
            DeviceIdMutex.holderInfo()
        } else {
            prefs().getString(store, null) ?: ""
        }
        return MatrixCursor(arrayOf(store)).apply { addRow(arrayOf(value)) }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        values ?: return 0
        val editor = prefs().edit()
        for (key in values.keySet()) {
            editor.putString(key, values.getAsString(key))
        }
        editor.apply()
        return values.size()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        update(uri, values, null, null)
        return uri
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    private fun prefs() = context!!.getSharedPreferences("ngp_store", Context.MODE_PRIVATE)

    companion object {
        private const val MUTEX_STORE = "deviceidmutex"

        fun authority(packageName: String): String = "$packageName.ngpstore"
    }
}
