package com.netflix.graphql

import com.apollographql.apollo.network.http.DefaultHttpEngine
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.client.config.NetworkConfig
import com.netflix.nfgsdk.internal.graphql.impl.ApolloGraphQlClient
import com.netflix.nfgsdk.internal.graphql.impl.client.ApolloConfigImpl
import com.netflix.nfgsdk.internal.graphql.impl.client.NetflixApolloClient

open class GraphqlClientFactory {
    private var client: GraphQlClient? = null
    /**
     * Each call builds a new client around a new transport, for the endpoint and HTTP engine of the
     * config: the platform's MSL engine where it has one, else Apollo's own engine, by default to
     * the endpoint setting.
     */
    fun create(
        config: NetworkConfig = ApolloConfigImpl(ApolloConfigImpl.endpointSetting(), DefaultHttpEngine()),
    ): GraphQlClient =
        NetflixApolloClient(config).let { ApolloGraphQlClient(it) }
}
