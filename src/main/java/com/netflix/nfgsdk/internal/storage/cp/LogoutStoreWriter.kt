/*
 * Binds BlobStore to the key "logoutstore" for a nullable LogoutStoreBlob, so persist writes it
 * under the key LogoutStoreReader parses.
 */
package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.BlobStore
import com.netflix.nfgsdk.internal.storage.CompositeMetrics
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class LogoutStoreWriter(metrics: CompositeMetrics, blob: NgpStoreApi.LogoutStoreBlob?) : BlobStore<NgpStoreApi.LogoutStoreBlob?>(metrics, blob) {
    public override val storeName = "logoutstore"
}
