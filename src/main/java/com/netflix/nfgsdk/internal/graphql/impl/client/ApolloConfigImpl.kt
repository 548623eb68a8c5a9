package com.netflix.nfgsdk.internal.graphql.impl.client

import com.apollographql.apollo.network.http.HttpEngine
import com.netflix.mediaclient.service.request.DataRequestQueue
import com.netflix.nfgsdk.internal.graphql.api.config.ApolloConfig
import com.netflix.nfgsdk.internal.graphql.impl.network.engine.MslHttpEngine
import kotlinx.coroutines.CoroutineDispatcher

class ApolloConfigImpl(override val endpoint: String, serviceSet: DataRequestQueue) : ApolloConfig {

    /**
     * Null makes NetflixApolloClient fall back to Dispatchers.IO.
     */
    override val dispatcher: CoroutineDispatcher? = null
    /**
     * Every request made with this config goes through the given queue.
     */
    override val httpEngine: HttpEngine = MslHttpEngine(serviceSet)
}
