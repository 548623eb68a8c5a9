/*
 * Result of a blob write, holding a Conflict or null.
 */
package com.netflix.games.storage.blobs

data class WritePlayerBlobResult(val conflict: Conflict?)
