package com.netflix.games.storage.blobs

/**
 * A blob given as Base64 [data], with an optional description.
 */
data class Base64BlobContainer(val data: String? = null, val description: String? = null) : BlobContainer {
    override val blob: String?
        get() = data
}
