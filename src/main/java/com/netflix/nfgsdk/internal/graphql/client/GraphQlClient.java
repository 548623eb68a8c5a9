package com.netflix.nfgsdk.internal.graphql.client;

import com.apollographql.apollo.api.ApolloResponse;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Query;
import com.netflix.mediaclient.network.graphql.request.options.RequestPriority;

import kotlin.coroutines.Continuation;

/**
 * Both methods are Kotlin suspend functions: Java callers pass a Continuation and get the result
 * or the suspension marker.
 */
public interface GraphQlClient {
    <Q extends Query.Data> Object query(Query<Q> query, String interfaceName, String gamesEndpoint, Continuation<? super ApolloResponse<Q>> continuation);

    <M extends Mutation.Data> Object mutate(Mutation<M> mutation, RequestPriority priority, String interfaceName, boolean retry, String gamesEndpoint, Continuation<? super ApolloResponse<M>> continuation);

    // Default-argument bridge: each set bit in mask selects the default for one optional parameter
    static Object query$default(GraphQlClient client, Query query, String interfaceName, String gamesEndpoint, Continuation continuation, int mask, Object unused) {
        // Bit 1 belongs to query and is never defaulted. For example, mask 6 (2|4) sets both
        // interfaceName and gamesEndpoint to "".
        if ((mask & 2) != 0) {
            interfaceName = "";
        }
        if ((mask & 4) != 0) {
            gamesEndpoint = "";
        }
        return client.query(query, interfaceName, gamesEndpoint, continuation);
    }

    // Default-argument bridge: each set bit in mask selects the default for one optional parameter
    static Object mutate$default(GraphQlClient client, Mutation mutation, RequestPriority priority, String interfaceName, boolean retry, String gamesEndpoint, Continuation continuation, int mask, Object unused) {
        // Bits 2, 4, 8 and 16 map to priority, interfaceName, retry and gamesEndpoint. For
        // example, mask 10 (2|8) gives NORMAL priority with retry false.
        RequestPriority resolvedPriority = (mask & 2) != 0 ? RequestPriority.NORMAL : priority;
        if ((mask & 4) != 0) {
            interfaceName = "";
        }
        if ((mask & 8) != 0) {
            retry = false;
        }
        if ((mask & 16) != 0) {
            gamesEndpoint = "";
        }
        return client.mutate(mutation, resolvedPriority, interfaceName, retry, gamesEndpoint, continuation);
    }
}
