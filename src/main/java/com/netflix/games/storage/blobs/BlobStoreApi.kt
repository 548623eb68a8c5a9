package com.netflix.games.storage.blobs

import com.netflix.games.Callback

/**
 * Cloud save: the player's named blobs, kept on the device and synced with the server.
 */
interface BlobStoreApi {
    fun readPlayerBlob(blobName: String, callback: Callback<ReadPlayerBlobResult>)

    fun getPlayerBlobs(callback: Callback<List<String>>)

    fun writePlayerBlob(blobName: String, container: BlobContainer, callback: Callback<WritePlayerBlobResult>)

    fun deletePlayerBlob(blobName: String, callback: Callback<DeletePlayerBlobResult>)

    fun resolveConflict(blobName: String, resolution: ConflictResolution, callback: Callback<Unit>)
}
