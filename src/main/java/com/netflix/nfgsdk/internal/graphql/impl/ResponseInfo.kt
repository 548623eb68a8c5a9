package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation

/**
 * What a caller keeps of a GraphQL response beside its data (the deep-link requests hand it on with
 * their result): the gateway's trace id and the response's error code, null on success.
 */
data class ResponseInfo(val traceId: String?, val errorCode: Int?) {
  companion object {
    fun <D : Operation.Data> of(response: ApolloResponse<D>): ResponseInfo =
        ResponseInfo(response.traceId(), response.errorCode())
  }
}
