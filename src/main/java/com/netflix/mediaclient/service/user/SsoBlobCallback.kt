package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.deviceauth.SsoBlobListener
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.Result
import kotlin.coroutines.Continuation

class SsoBlobCallback(
    private val continuation: Continuation<NgpStoreApi.NgpSsoStoreBlob?>
) : SsoBlobListener {

    override fun onSsoBlob(blob: NgpStoreApi.NgpSsoStoreBlob?) {
        continuation.resumeWith(Result.success(blob))
    }
}
