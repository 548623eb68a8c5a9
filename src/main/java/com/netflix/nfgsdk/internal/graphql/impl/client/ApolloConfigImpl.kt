package com.netflix.nfgsdk.internal.graphql.impl.client

import com.apollographql.apollo.network.http.HttpEngine
import com.netflix.nfgsdk.internal.graphql.client.config.NetworkConfig
import kotlinx.coroutines.CoroutineDispatcher

class ApolloConfigImpl(private val endpoint: String, private val httpEngine: HttpEngine) : NetworkConfig {

    override fun serverUrl(): String = endpoint

    /**
     * Null makes NetflixApolloClient fall back to Dispatchers.IO.
     */
    override fun dispatcher(): CoroutineDispatcher? = null
    /**
     * Every request made with this config goes through the given engine: the platform's MSL
     * engine (MslHttpEngine over its request queue) where it has one, else Apollo's own.
     */
    override fun httpEngine(): HttpEngine = httpEngine

    companion object {
        /**
         * The setting that points the GraphQL client at its server, for example
         * -Dnfgsdk.graphql.endpoint=http://127.0.0.1:8080/graphql; without it, this machine's port 80.
         */
        const val ENDPOINT_SETTING = "nfgsdk.graphql.endpoint"

        @JvmStatic
        fun endpointSetting(): String = System.getProperty(ENDPOINT_SETTING) ?: "http://localhost/graphql"
    }
}
