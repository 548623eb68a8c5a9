package com.netflix.mediaclient.util

import java.security.MessageDigest

object HashUtils {
    /** The SHA-256 digest of the text's UTF-8 bytes. */
    @JvmStatic
    fun digest(text: String): ByteArray = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
}
