/*
 * Sends GraphQL queries and mutations through the held Apollo client after adding priority,
 * POST-method, tracing, profile and request-id headers to each call. It also reports each call's
 * start, response and completion to an optional QoE listener. Both public methods build the call
 * and pass it to addHeaders. They then hand the call and the user action id that addHeaders
 * returns to executeCall, so that id is the request id the listener receives.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.http.HttpMethod
import com.netflix.mediaclient.service.net.request.priority.RequestPriority
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.impl.client.NetflixApolloClient
import com.netflix.nfgsdk.internal.qoe.api.QoeHolder
import com.netflix.nfgsdk.internal.qoe.api.listener.QoeListener

/**
 * The QoE listener defaults to the one from the session that is current at construction. With no
 * session it is null, every listener call is skipped, and only the two user-action headers are
 * left out.
 */
internal class ApolloGraphQlClient(
    private val clientHolder: NetflixApolloClient,
    private val qoeListener: QoeListener? = QoeHolder.Instance.session()?.listener()
) : GraphQlClient {
    private suspend fun <O : Operation.Data> executeCall(
        call: ApolloCall<O>,
        requestId: String?
    ): ApolloResponse<O> {
        val op = call.operation.name()
        qoeListener?.onStart(requestId, op)
        // onFailure rethrows any exception from executeV3, so onResponse and onComplete run only
        // when the call returns a response.
        val response = kotlin.runCatching {
            call.executeV3()
        }.onSuccess {
            qoeListener?.onResponse(call, it, requestId)
        }.onFailure {
            throw it
        }
        qoeListener?.onComplete(requestId, op)
        return response.getOrThrow()
    }

    private fun <O : Operation.Data> addHeaders(
        call: ApolloCall<O>,
        profileGuid: String?,
        requestId: String?,
        priority: RequestPriority
    ): String? {
        val userActionId = qoeListener?.userActionId(call)
        // Every call, queries included, is sent as POST, with the priority's string form as a
        // header.
        call
            .addHttpHeader(
                "X-Netflix-Internal-Volley-Priority",
                priority.toString()
            )
            .httpMethod(HttpMethod.Post)
        if (userActionId != null) {
            call
                .addHttpHeader("X-Netflix.tracing.cl.userActionId", userActionId)
                .addHttpHeader("X-Netflix.request.toplevel.uuid", userActionId)
        }
        // The profile and request-id headers are skipped when their values are null or empty.
        if (!profileGuid.isNullOrEmpty()) {
            call.addHttpHeader("X-Netflix-Internal-Profile-Guid", profileGuid)
        }
        if (!requestId.isNullOrEmpty()) {
            call.addHttpHeader("X-Netflix.request.uuid", requestId)
        }
        return userActionId
    }

    override suspend fun <M : Mutation.Data> mutate(
        mutation: Mutation<M>,
        priority: RequestPriority,
        profileGuid: String?,
        requestUserTokens: Boolean,
        requestId: String?
    ): ApolloResponse<M> {
        val apolloCall = clientHolder.client.mutation(mutation).apply {
            // Only mutations can ask for user tokens. This header is added before addHeaders runs
            // and does not depend on it.
            if (requestUserTokens) {
                addHttpHeader(
                    "X-Netflix-Internal-Request-User-Tokens",
                    "true"
                )
            }
        }
        val userActionId = addHeaders(apolloCall, profileGuid, requestId,  priority)
        return executeCall(apolloCall, userActionId)
    }

    override suspend fun <Q : Query.Data> query(
        query: Query<Q>,
        profileGuid: String?,
        requestId: String?
    ): ApolloResponse<Q> {
        val apolloCall = clientHolder.client.query(query)
        val userActionId = addHeaders(apolloCall, profileGuid, requestId, RequestPriority.NORMAL)
        return executeCall(apolloCall, userActionId)
    }
}
