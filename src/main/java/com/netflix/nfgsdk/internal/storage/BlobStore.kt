/*
 * Serializes the held blob to JSON with Gson and writes it, keyed by storeName, to every URI in
 * uris through content providers. persist queues writeAll on the executor; writeAll serializes
 * once and queues one writeStore per URI, so each URI is written and logged on its own.
 */
package com.netflix.nfgsdk.internal.storage

import android.content.ContentValues
import android.net.Uri
import com.netflix.mediaclient.Log

abstract class BlobStore<T>(metrics: CompositeMetrics, @JvmField protected var blob: T) : BaseStore(metrics) {

    /**
     * Write data to the store using Android ContentProvider mechanisms.
     */
    fun persist() {
        executor.execute { writeAll(this) }
    }
    companion object {

        /**
         * Reads the name and blob once, so every queued write for this call gets the same JSON
         * string even if blob changes later.
         */
        private fun writeAll(metric: BlobStore<*>) {
            val s = metric.storeName
            val blob = metric.blob
            val json: String = com.google.gson.Gson().toJson(blob)
            val iterator: Iterator<*> = metric.uris.iterator()
            while (iterator.hasNext()) {
                val uri = iterator.next() as Uri
                metric.executor.execute { writeStore(metric, uri, s, json) }
            }
        }

        // Any failure leaves the result at -1; the attempt is logged either way.
        private fun writeStore(metric: BlobStore<*>, uri: Uri, key: String?, value: String?) {
            val values = ContentValues()
            values.put(key, value)
            var i = -1
            try {
                // update returns the provider's count of changed rows. A null client fails the !!
                // and is caught like any other error.
                metric.context.contentResolver.acquireUnstableContentProviderClient(uri).use {
                    client -> i = client!!.update(uri, values, null, null)
                }
            } catch (ignore: Exception) {
            }
            Log.set("nf_ngpStoreWrite", "writeStore thread=" + Thread.currentThread().name
                    .toString() + " store=" + metric.storeName + " caller=" + metric.packageName + " uri=" + uri + " dataLength=" + (value?.length ?: 0) + " result=" + i)
        }
    }
}
