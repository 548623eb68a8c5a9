package com.netflix.nfgsdk.internal.qoe.api.listener

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse

/**
 * Hears each GraphQL call of the client: its start, its response and its end, keyed by request id,
 * and gives the user action id that the call's tracing headers carry.
 */
interface QoeListener {
    fun onStart(requestId: String?, operationName: String)

    fun onResponse(call: ApolloCall<*>, response: ApolloResponse<*>, requestId: String?)

    fun onComplete(requestId: String?, operationName: String)

    fun userActionId(call: ApolloCall<*>): String?
}
