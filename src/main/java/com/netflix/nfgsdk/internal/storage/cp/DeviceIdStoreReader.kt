/*
 * Pairs the key "ngpdeviceidstore" with a set that parses a JSON string into NgpDeviceIdStoreBlob
 * using Gson. The key equals DeviceIdStoreWriter's storeName, so both name one entry.
 */
package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.CompositeMetrics
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.diff

class DeviceIdStoreReader(metrics: CompositeMetrics, metric: NgpStoreApi.ReadCallback<Any?>) : diff(metrics, metric) {
    private val storeKey = "ngpdeviceidstore"
    override fun set(s: String): Any {
        return com.google.gson.Gson().fromJson(s, NgpStoreApi.NgpDeviceIdStoreBlob::class.java)
    }

    public override val storeName: String
        get() = storeKey
}
