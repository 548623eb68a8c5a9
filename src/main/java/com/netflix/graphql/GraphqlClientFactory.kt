package com.netflix.graphql

import com.netflix.mediaclient.service.config.GraphqlConfig
import com.netflix.mediaclient.service.deviceauth.DeviceAuthSession
import com.netflix.nfgsdk.internal.graphql.api.GraphqlClient
import com.netflix.nfgsdk.internal.graphql.impl.GraphqlClientImpl
import com.netflix.nfgsdk.internal.graphql.impl.request.GraphqlRequestImpl
import com.netflix.nfgsdk.internal.graphql.impl.request.GraphqlRequestWrapper

open class GraphqlClientFactory {
    private var client: GraphqlClient? = null
    /**
     * Each call builds a new client around a new request, passing the session token in its string
     * form.
     */
    fun create(
        source: DeviceAuthSession,
        config: GraphqlConfig,
    ): GraphqlClient =
        GraphqlRequestWrapper(
            GraphqlRequestImpl(
                deviceAuthSession = source.token.toString(),
                graphqlConfig = config,
            ),
        ).let { GraphqlClientImpl(it) }
}
