/*
 * Binds BlobStore to the key "featureflagstore", so persist writes FeatureFlagsBlob as JSON under
 * the same key FeatureFlagsReader parses.
 */
package com.netflix.nfgsdk.internal.storage.cp

import com.netflix.nfgsdk.internal.storage.BlobStore
import com.netflix.nfgsdk.internal.storage.CompositeMetrics
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class FeatureFlagsWriter(metrics: CompositeMetrics, blob: NgpStoreApi.FeatureFlagsBlob) : BlobStore<NgpStoreApi.FeatureFlagsBlob>(metrics, blob) {
    public override val storeName = "featureflagstore"
}
