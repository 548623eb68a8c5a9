/*
 * Keeps the list of handles served so far. The list is loaded once from a JSON string in
 * preferences when the object is built, and the whole list is written back on every add. If the
 * restore fails, the error is logged locally and also sent as an identity error event, and storage
 * then starts from an empty list.
 */
package com.netflix.nfgsdk.internal.playeridentity

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.session.SessionProvider

internal class AutoHandleStorage(
    private val context: Context,
    private val metrics: SessionProvider
) {
    // Handles served so far, persisted as a JSON list in preferences
    private var storedHandles: ArrayList<String> = ArrayList()

    init {
        // With no saved value the list stays empty. A parse failure also leaves the empty default
        // in place, because the assignment never completes.
        PreferenceUtils.getStringPref(context, KEY, null)?.let {
            try {
                val listType = HandleListTypeToken().type
                storedHandles = GsonProvider.getGson().fromJson(it, listType)
            } catch (e: Exception) {
                Log.e(TAG, "error restoring stored handles", e)
                Logger.logEvent(
                    ErrorOccurred(
                        null,
                        ErrorType.identity,
                        null,
                        ErrorDetails(
                            "error restoring stored handles",
                            StatusCode.OK.getValue().toString(),
                            false,
                            e.stackTraceToString(),
                            null
                        ),
                        metrics.currentSession(),
                        NetflixPlatformProvider.gameSdkType,
                        null
                    )
                )
            }
        }
    }

    companion object {
        private const val TAG = "nf_identity_autoHandle_storage"
        private const val KEY = "autoHandlesServed"
    }

    private class HandleListTypeToken : TypeToken<ArrayList<String?>?>()

    /**
     * Empties the in-memory list and writes null under the same key that init reads.
     */
    fun clear() {
        storedHandles.clear()
        PreferenceUtils.putStringPref(context, KEY, null)
    }

    /**
     * Blank handles are skipped, but duplicates are appended again. For example, adding "a" to a
     * stored ["b"] writes ["b","a"] under the key.
     */
    fun add(handle: String) {
        if (handle.isBlank()) {
            return
        }
        storedHandles.add(handle)
        val listString = GsonProvider.getGson().toJson(storedHandles)
        PreferenceUtils.putStringPref(context, KEY, listString)
        Log.v(TAG, "stored to pref: $listString")
    }

    /**
     * Returns a new array, so callers hold a snapshot that later add or clear calls do not change.
     */
    fun toArray(): Array<String> {
        return storedHandles.toTypedArray()
    }
}
