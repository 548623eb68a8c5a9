package com.netflix.nfgsdk.internal.cloudsave

import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Helpers of the cloud-save requests: their trace ids, the Base64 text of a blob, its checksum, and
 * the main thread that callbacks run on.
 */
object CloudSaveKeys {
    fun newTraceId(): String = UUID.randomUUID().toString()

    fun encode(bytes: ByteArray?): String = if (bytes == null) "" else Base64.getEncoder().encodeToString(bytes)

    /** Invalid Base64 text throws IllegalArgumentException. */
    fun decode(text: String?): ByteArray? = text?.let { Base64.getDecoder().decode(it) }

    /** The unsigned CRC32 of the text's UTF-8 bytes, in decimal, as the save mutation expects it. */
    fun checksum(content: String): String = CRC32().apply { update(content.toByteArray(Charsets.UTF_8)) }.value.toString()

    /** Runs the callback on the main thread, even when the calling coroutine was cancelled. */
    suspend fun dispatch(action: () -> Unit) {
        withContext(NonCancellable + Dispatchers.Main) { action() }
    }
}
