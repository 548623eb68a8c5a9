/*
 * Suspending fetches of game discovery data through the GraphQL client: a catalog and a game
 * fragment keyed by three strings, a game detail page keyed by an int and a string, and a summary
 * that takes no arguments. handle receives a request together with its response and, unlike the
 * fetches, does not suspend.
 */
package com.netflix.games.discovery.e;

import com.netflix.nfgsdk.internal.graphql.client.Request;
import com.netflix.nfgsdk.internal.graphql.data.CatalogQuery;
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery;
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameFragment;
import com.netflix.nfgsdk.internal.graphql.data.summary.Summary;
import com.netflix.nfgsdk.internal.graphql.impl.Response;

import kotlin.coroutines.Continuation;

public interface GameDiscoveryApi {
    Object fetchCatalog(String str, String str2, String str3, Continuation<? super CatalogQuery.Catalog> continuation);

    Object fetchFragment(String str, String str2, String str3, Continuation<? super GameFragment> continuation);

    Object fetchGame(int i, String str, Continuation<? super PinotGameDetailPageQuery.Game> continuation);

    Object fetchSummary(Continuation<? super Summary> continuation);

    void handle(Request request, Response response);
}
