/*
 * Pairs the key "logoutstore" with a set that parses a JSON string into LogoutStoreBlob using
 * Gson. The key equals LogoutStoreWriter's storeName, so both name one entry.
 */
package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.CompositeMetrics
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.diff

class LogoutStoreReader(metrics: CompositeMetrics, metric: NgpStoreApi.ReadCallback<Any?>) : diff(metrics, metric) {
    private val storeKey = "logoutstore"
    override fun set(s: String): Any {
        return com.google.gson.Gson().fromJson(s, NgpStoreApi.LogoutStoreBlob::class.java)
    }

    public override val storeName: String
        get() = storeKey
}
