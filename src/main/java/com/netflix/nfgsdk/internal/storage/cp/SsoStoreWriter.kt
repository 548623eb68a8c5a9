/*
 * Binds BlobStore to the key "ngpssostore", so persist writes NgpSsoStoreBlob as JSON under the
 * key SsoStoreReader parses.
 */
package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.BlobStore
import com.netflix.nfgsdk.internal.storage.CompositeMetrics
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class SsoStoreWriter(metrics: CompositeMetrics, blob: NgpStoreApi.NgpSsoStoreBlob) : BlobStore<NgpStoreApi.NgpSsoStoreBlob>(metrics, blob) {
    public override val storeName = "ngpssostore"
}
