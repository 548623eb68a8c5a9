package com.netflix.games.storage.blobs

/**
 * A blob's content as Base64 text.
 */
interface BlobContainer {
    val blob: String?
}
