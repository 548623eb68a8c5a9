/*
 * Builds one ApolloClient from a NetworkConfig at construction time. The config supplies the
 * server URL for the request composer, the HTTP engine that carries every request, and an optional
 * dispatcher that falls back to Dispatchers.IO. The network transport also takes the QoE monitor's
 * HTTP interceptor when one exists, and the client gets an HttpMethodInterceptor given Post for
 * both arguments. The finished client is exposed as client and is never rebuilt.
 */
package com.netflix.nfgsdk.internal.graphql.impl.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.http.HttpMethod
import com.apollographql.apollo.network.http.HttpNetworkTransport
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.graphql.client.config.NetworkConfig
import com.netflix.nfgsdk.internal.graphql.impl.request.HttpMethodInterceptor
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixHttpRequestComposer
import com.netflix.nfgsdk.internal.qoe.api.QoeAgent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class NetflixApolloClient(
    private val config: NetworkConfig,
) {
    /**
     * This is declared above the init block so it is already set when the builder reads it;
     * reassigning it later does not change the client that was already built.
     */
    @JvmField
    var dispatcher: CoroutineDispatcher = config.dispatcher() ?: Dispatchers.IO

    companion object : LogTag("NetflixApolloClient")

    val client: ApolloClient

    init {
        Log.d(logTag, "Building ApolloClient")
        val apolloClientBuilder = ApolloClient.Builder()
            .dispatcher(dispatcher)

        val networkTransport = HttpNetworkTransport.Builder().apply {
            httpRequestComposer(NetflixHttpRequestComposer(config.serverUrl()))
            httpEngine(config.httpEngine())
            // Attach the QoE HTTP interceptor when QoE reporting is available
            QoeAgent.instance?.networkMonitor?.let { monitor -> addInterceptor(monitor.httpInterceptor) }
        }.build()

        apolloClientBuilder.networkTransport(networkTransport)
        apolloClientBuilder.addInterceptor(HttpMethodInterceptor(HttpMethod.Post, HttpMethod.Post))
        client = apolloClientBuilder.build()
    }
}
