package com.netflix.mediaclient.service

import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/** Reports what the shared store held for the device id: whether a token was found, who wrote it and when. */
object DeviceIdBlobReporter {
    private const val TAG = "nf_deviceid_blob"

    @JvmStatic
    fun report(blob: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        if (blob?.deviceIdToken == null) {
            Log.info(TAG, "no device id token in the shared store")
        } else {
            Log.info(TAG, "device id token written by ${blob.writer}, ${Clock.currentTimeMillis() - blob.creationTimeInMs} ms ago")
        }
    }
}
