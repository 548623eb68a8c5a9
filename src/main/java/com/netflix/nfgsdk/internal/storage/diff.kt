package com.netflix.nfgsdk.internal.storage

import android.net.Uri
import com.netflix.mediaclient.Log

/**
 * Reads one store from the shared providers: each provider is asked in turn on the executor, and
 * the first answer that the callback finds valid is handed on; when none is, null is.
 */
abstract class diff(metrics: CompositeMetrics, private val callback: NgpStoreApi.ReadCallback<Any?>) :
    BaseStore(metrics) {

    /** Turns a provider's answer into the store's value. */
    abstract fun set(s: String): Any

    fun read() {
        executor.execute {
            var result: Any? = null
            for (uri in uris) {
                val parsed = query(uri)?.let { answer ->
                    try {
                        set(answer)
                    } catch (e: Exception) {
                        null
                    }
                }
                if (callback.isResponseValid(parsed)) {
                    result = parsed
                    break
                }
            }
            callback.onNgpStoreReadDone(result)
        }
    }

    private fun query(uri: Uri): String? {
        val answer = try {
            context.contentResolver.query(uri, arrayOf(storeName), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
        Log.d("nf_ngpStoreRead", "readStore store=$storeName caller=$packageName uri=$uri found=${answer != null}")
        return answer
    }
}
