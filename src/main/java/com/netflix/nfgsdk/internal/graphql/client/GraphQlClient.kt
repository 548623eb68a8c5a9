package com.netflix.nfgsdk.internal.graphql.client

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.netflix.mediaclient.service.net.request.priority.RequestPriority

/**
 * The GraphQL client that every operation is sent through. Kept in Kotlin, as its query$default and
 * mutate$default bridges show it was written: kotlinc cannot read a generic suspend interface from
 * Java. A null or empty profileGuid or requestId sends no header.
 */
interface GraphQlClient {
    suspend fun <Q : Query.Data> query(
        query: Query<Q>,
        profileGuid: String? = "",
        requestId: String? = "",
    ): ApolloResponse<Q>

    /**
     * Defaults: NORMAL priority and no user tokens.
     */
    suspend fun <M : Mutation.Data> mutate(
        mutation: Mutation<M>,
        priority: RequestPriority = RequestPriority.NORMAL,
        profileGuid: String? = "",
        requestUserTokens: Boolean = false,
        requestId: String? = "",
    ): ApolloResponse<M>
}
