/*
 * Connects a listener-style SSO read to a coroutine. When the read finishes, the suspended caller
 * resumes with the blob, which may be null.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.deviceauth.SharedStorageUtils.SsoReader as SsoBlobListener
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.Result
import kotlin.coroutines.Continuation

class SsoBlobCallback(
    private val continuation: Continuation<NgpStoreApi.NgpSsoStoreBlob?>
) : SsoBlobListener {

    override fun onSsoRead(blob: NgpStoreApi.NgpSsoStoreBlob?) {
        continuation.resumeWith(Result.success(blob))
    }
}
