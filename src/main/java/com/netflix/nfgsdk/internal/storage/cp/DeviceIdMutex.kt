package com.netflix.nfgsdk.internal.storage.cp

/**
 * Held by this app while it sets up the device id; the shared store's provider answers the
 * "deviceidmutex" key with the holder's note, and with nothing once it is released.
 */
object DeviceIdMutex {
    @Volatile
    private var holderInfo: String? = null

    fun setHolderInfo(info: String) {
        holderInfo = info
    }

    fun release() {
        holderInfo = null
    }

    fun holderInfo(): String = holderInfo ?: ""
}
