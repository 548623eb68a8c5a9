/*
 * Handles the debug cloud-save broadcasts. Each action listed in intentFilters maps to one blob
 * store call, with the blob name taken from the "name" extra. Every callback hands its result to
 * sendResult together with the original intent.
 */
package com.netflix.games.internal.headless

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.NetflixGames
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.service.NetflixPlatform

/**
 * Cloud save through the blob store API: read, write (Base64 "data"), delete, list, resolve.
 */
internal object CloudSaveCommand : HeadlessCommands(tag = "nf_CloudSaveCommand") {
    override suspend fun handleCommand(context: Context, platform: NetflixPlatform, intent: Intent) {
        // Looked up on each intent rather than held by the command.
        val blobStore = NetflixGames.getInstance().getBlobStoreApi()
        // A missing name becomes an empty string; the list action does not use it.
        val name = intent.getStringExtra("name").orEmpty()
        // An intent without an action returns at once, and an action not listed matches no branch
        // and does nothing.
        when (intent.action ?: return) {
            "com.netflixgames.HEADLESS_BLOB_READ" -> blobStore.readPlayerBlob(name) { sendResult(context, intent, it) }
            "com.netflixgames.HEADLESS_BLOB_WRITE" ->
                blobStore.writePlayerBlob(name, Base64BlobContainer(intent.getStringExtra("data"))) { sendResult(context, intent, it) }
            "com.netflixgames.HEADLESS_BLOB_DELETE" -> blobStore.deletePlayerBlob(name) { sendResult(context, intent, it) }
            "com.netflixgames.HEADLESS_BLOB_LIST" -> blobStore.getPlayerBlobs { sendResult(context, intent, it) }
            "com.netflixgames.HEADLESS_BLOB_RESOLVE_CONFLICT" ->
                blobStore.resolveConflict(name, ConflictResolution.fromValue(intent.getIntExtra("resolution", 0))) {
                    // A missing resolution extra is read as 0 and mapped by
                    // ConflictResolution.fromValue; the result goes back like the other actions.
                    sendResult(context, intent, it)
                }
        }
    }

    /**
     * As a getter it builds a new list on every read, one filter per action. These strings must
     * match the when branches above.
     */
    override val intentFilters: List<IntentFilter>
        get() = listOf(
            "com.netflixgames.HEADLESS_BLOB_READ",
            "com.netflixgames.HEADLESS_BLOB_WRITE",
            "com.netflixgames.HEADLESS_BLOB_DELETE",
            "com.netflixgames.HEADLESS_BLOB_LIST",
            "com.netflixgames.HEADLESS_BLOB_RESOLVE_CONFLICT",
        ).map(::IntentFilter)
}
