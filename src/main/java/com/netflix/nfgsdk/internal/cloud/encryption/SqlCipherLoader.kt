package com.netflix.nfgsdk.internal.cloud.encryption

// Loads the native SQLCipher library at most once.
object SqlCipherLoader {
    @JvmField
    var loaded: Boolean = false

    @JvmStatic
    fun load() {
        if (loaded) return
        System.loadLibrary("sqlcipher")
        // Set only after loadLibrary returns, so a failed load is retried.
        loaded = true
    }
}
