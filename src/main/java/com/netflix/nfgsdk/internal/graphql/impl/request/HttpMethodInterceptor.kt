/*
 * Forces the HTTP method of every outgoing request by its operation kind, then passes the rebuilt
 * request on down the chain; the responses come back unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpMethod
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow

/**
 * Sends queries with queryMethod and mutations with mutationMethod, whatever the call asked for.
 */
internal class HttpMethodInterceptor(
    private val queryMethod: HttpMethod,
    private val mutationMethod: HttpMethod,
) : ApolloInterceptor {
    /**
     * Only Mutation operations take mutationMethod; queries and any other operation take
     * queryMethod, replacing whatever method the request carried.
     */
    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> =
        chain.proceed(
            request.newBuilder()
                .httpMethod(if (request.operation is Mutation<*>) mutationMethod else queryMethod)
                .build()
        )
}
