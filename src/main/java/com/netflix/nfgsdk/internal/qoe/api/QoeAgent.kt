package com.netflix.nfgsdk.internal.qoe.api

import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import com.netflix.nfgsdk.internal.qoe.api.stats.StatsCollector

/**
 * QoE's watch on the network transport: there is one while the QoE manager collects stats.
 */
class QoeAgent private constructor(stats: StatsCollector) {
    val networkMonitor: NetworkMonitor = NetworkMonitor(stats)

    /** Times each HTTP exchange of the transport into the stats collector. */
    class NetworkMonitor(private val stats: StatsCollector) {
        val httpInterceptor: HttpInterceptor = object : HttpInterceptor {
            override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
                val start = System.currentTimeMillis()
                val response = chain.proceed(request)
                stats.onHttpResponse(response.statusCode, System.currentTimeMillis() - start)
                return response
            }
        }
    }

    companion object {
        val instance: QoeAgent?
            get() = (QoeHolder.Instance.session()?.listener() as? StatsCollector)?.let { QoeAgent(it) }
    }
}
