/*
 * Binds BlobStore to the key "ngpdeviceidstore", so persist writes NgpDeviceIdStoreBlob as JSON
 * under the key DeviceIdStoreReader parses.
 */
package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.BlobStore
import com.netflix.nfgsdk.internal.storage.CompositeMetrics
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class DeviceIdStoreWriter(metrics: CompositeMetrics, blob: NgpStoreApi.NgpDeviceIdStoreBlob) : BlobStore<NgpStoreApi.NgpDeviceIdStoreBlob>(metrics, blob) {
    public override val storeName = "ngpdeviceidstore"
}
