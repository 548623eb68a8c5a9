package com.netflix.games.storage.blobs

/**
 * A blob that differs on the device and on the server; resolved with [ConflictResolution].
 */
data class Conflict(val local: BlobContainer, val remote: BlobContainer)
