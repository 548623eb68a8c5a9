package com.netflix.nfgsdk.internal.storage.cp

import android.content.Context
import android.net.Uri

/**
 * The shared store's providers on this device: this app's own, then those of the other apps whose
 * provider is guarded by the store permission. Found once, until [reset].
 */
object ProviderCache {
    const val PERMISSION = "com.netflix.nfgsdk.permission.ngpstore"

    @Volatile
    private var cached: List<Uri>? = null

    fun uris(context: Context): List<Uri> = cached ?: find(context).also { cached = it }

    fun reset() {
        cached = null
    }

    private fun find(context: Context): List<Uri> {
        val own = NgpContentProvider.authority(context.packageName)
        val others = try {
            context.packageManager.queryContentProviders(null, 0, 0)
                .filter { it.readPermission == PERMISSION && it.authority != own }
                .map { it.authority }
        } catch (e: Exception) {
            emptyList()
        }
        return (listOf(own) + others).map { Uri.parse("content://$it") }
    }
}
