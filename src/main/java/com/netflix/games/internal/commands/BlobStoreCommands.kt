/*
 * Clears the cloud-save blob store cache when its one registered action arrives, then broadcasts a
 * completion action.
 */
package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.cloudsave.BlobStoreClientImpl as CloudSaveBlobStore

internal object BlobStoreCommands : BroadcastCommandHandler("nf_BlobStoreCommands") {
    override val intentFilters: List<IntentFilter>
        get() = listOf(
            IntentFilter("com.netflix.games.BLOB_STORE_CLEAR_CACHE")
        )

    /**
     * Runs on any intent it receives without checking the action; the cast to the implementation
     * type throws if getBlobStoreApi returns another type.
     */
    override suspend fun handle(
        context: Context,
        platform: NetflixPlatform,
        intent: Intent
    ) {
        (NetflixGames.getInstance().getBlobStoreApi() as CloudSaveBlobStore).clearCache()
        Log.d(tag, "Sending broadcast BLOB_STORE_CLEAR_CACHE_COMPLETE")
        // Sent only after clearCache returns, so no reply goes out if it throws.
        context.sendBroadcast(Intent("com.netflix.games.BLOB_STORE_CLEAR_CACHE_COMPLETE"))
    }
}
