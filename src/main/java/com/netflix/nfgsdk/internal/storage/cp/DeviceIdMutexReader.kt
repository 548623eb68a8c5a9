/*
 * Pairs the key "deviceidmutex" with a set that logs the raw response and turns it into a Boolean
 * presence flag: an empty string gives false, and any non-empty string, such as "1", gives true.
 */
package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.CompositeMetrics
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.diff

class DeviceIdMutexReader(host: CompositeMetrics, metric: NgpStoreApi.ReadCallback<Any?>) : diff(host, metric) {
    private val storeKey = "deviceidmutex"
    override fun set(s: String): Any {
        Log.getMetric("nf_read_deviceid_mutex", "DeviceID mutex response was $s")
        return s.length > 0
    }

    public override val storeName: String
        get() = storeKey
}
