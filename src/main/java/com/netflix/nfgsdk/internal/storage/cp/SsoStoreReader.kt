/*
 * Pairs the key "ngpssostore" with a set that parses a JSON string into NgpSsoStoreBlob using
 * Gson. The key equals SsoStoreWriter's storeName, so both name one entry.
 */
package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.CompositeMetrics
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.diff

class SsoStoreReader(metrics: CompositeMetrics, metric: NgpStoreApi.ReadCallback<Any?>) : diff(metrics, metric) {
    private val storeKey = "ngpssostore"
    override fun set(s: String): Any {
        return com.google.gson.Gson().fromJson(s, NgpStoreApi.NgpSsoStoreBlob::class.java)
    }

    public override val storeName: String
        get() = storeKey
}
