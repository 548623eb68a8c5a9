package com.netflix.mediaclient.net

import com.android.volley.Cache
import com.android.volley.Network
import com.android.volley.RequestQueue

/**
 * Creates the request queues that carry the platform's MSL and HTTP requests.
 */
class NetworkClient {
    /** A queue on the given cache and network, with four dispatcher threads; not started. */
    fun createRequestQueue(cache: Cache, network: Network, name: String): RequestQueue =
        RequestQueue(cache, network, THREAD_POOL_SIZE)

    private companion object {
        const val THREAD_POOL_SIZE = 4
    }
}
