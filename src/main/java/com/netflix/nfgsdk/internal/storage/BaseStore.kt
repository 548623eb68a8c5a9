/*
 * Holds what every store subclass shares: a client context, an executor, the Android context and
 * its package name, and a list of content URIs, all fixed at construction.
 */
package com.netflix.nfgsdk.internal.storage

import android.content.Context
import android.net.Uri
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.ExecutorService

abstract class BaseStore(private val metrics: CompositeMetrics) {
    protected val clientContext: PlatformClientContext = metrics.putMetric()
    protected val executor: ExecutorService = metrics.set()
    protected val context: Context = clientContext.getContext()
    protected val packageName: String = clientContext.getContext().packageName
    protected val uris: List<Uri> = metrics.diff()

    protected abstract val storeName: String
}
