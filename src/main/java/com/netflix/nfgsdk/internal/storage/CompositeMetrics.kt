package com.netflix.nfgsdk.internal.storage

import android.net.Uri
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.cp.ProviderCache
import java.util.concurrent.ExecutorService

/**
 * What every reader and writer of the shared store works with: the client context, the executor
 * that reads and writes run on, and the providers to ask.
 */
class CompositeMetrics(
    private val clientContext: PlatformClientContext,
    private val executor: ExecutorService,
) {
    fun putMetric(): PlatformClientContext = clientContext

    fun set(): ExecutorService = executor

    /** The content provider of each game on the device that shares the store, this app's first. */
    fun diff(): List<Uri> = ProviderCache.uris(clientContext.getContext())
}
