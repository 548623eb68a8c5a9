/*
 * Result of a blob delete, holding a Conflict or null.
 */
package com.netflix.games.storage.blobs

data class DeletePlayerBlobResult(val conflict: Conflict?)
