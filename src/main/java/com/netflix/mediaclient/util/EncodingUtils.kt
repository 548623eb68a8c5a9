package com.netflix.mediaclient.util

import android.util.Base64

/** Base64 text of binary values (keys, nonces, tokens), without line breaks. */
object EncodingUtils {
    @JvmStatic
    fun decode(encoded: String): ByteArray = Base64.decode(encoded, Base64.NO_WRAP)

    @JvmStatic
    fun encode(bytes: ByteArray): String = CryptoUtils.encodeBase64(bytes)

    @JvmStatic
    fun encodeToString(bytes: ByteArray): String = CryptoUtils.encodeBase64(bytes)
}
