/*
 * Runs a GraphQL query through the GraphQLRepository held in the public repository field, on the
 * IO dispatcher, suspending through the supplied Continuation.
 */
package com.netflix.games.social.network;

import com.netflix.games.NetflixResult;
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class SocialGraphQlRepository implements SocialNetworkRepository {
    public GraphQLRepository repository;

    public final Object fetchData(String queryId, String variables, Continuation continuation) {
        GraphQLRepository graphQLRepository = this.repository;
        // An unset repository returns an error result with code -2 at once, without switching
        // dispatcher; otherwise withContext runs GraphQlQueryBlock over a GraphQlQuery built from
        // queryId and variables.
        return graphQLRepository == null ? NetflixResult.Companion.withError(-2, null) : BuildersKt.withContext(Dispatchers.getIO(), new GraphQlQueryBlock(new GraphQlQuery(graphQLRepository, queryId, variables), null), continuation);
    }
}
