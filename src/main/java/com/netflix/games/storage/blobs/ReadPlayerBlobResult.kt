/*
 * Result of a blob read: the blob and a nullable Conflict.
 */
package com.netflix.games.storage.blobs

data class ReadPlayerBlobResult(val blob: BlobContainer, val conflict: Conflict?)
