/*
 * Fetches a single edge of a section by its ids and unwraps the nested response down to its
 * PinotEdgeFragment.
 */
package com.netflix.games.discovery.graphql

import com.apollographql.apollo.exception.DefaultApolloException
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotEdgeFragment

internal class SectionEdgeById(
    private val requestTag: String?,
    private val client: GraphQlClient,
    private val config: com.netflix.nfgsdk.internal.graphql.impl.GraphqlConfig,
    private val sectionId: String,
    private val edgeId: String?,
) {

    suspend fun fetch(): PinotEdgeFragment {
        // edgeId may be null and is handed to the query as it is; the section id, edge params and
        // common params fill in the rest.
        when (val graphqlResponse = client.execute(
            PinotSectionEdgeByIdQuery(edgeId, sectionId, config.edgeParams(), config.commonParams()),
            requestTag
        ).data?.sectionEdge?.sectionEdgeFragment?.edge?.pinotEdgeFragment) {
            // A null at any step of the safe-call chain, from data down to pinotEdgeFragment, ends
            // here as a DefaultApolloException, so fetch never returns null.
            null -> throw DefaultApolloException("No data found in response")
            else -> return graphqlResponse
        }
    }

    companion object :
        com.netflix.mediaclient.LogTag("RequestPinotSectionEdgeByIdQuery")
}
