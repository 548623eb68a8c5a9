/*
 * Wraps a social mutation and its id in a GraphQL operation request, executes it and returns that
 * result.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.GraphQLOperationRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.social.SocialMutation

suspend fun fetchSocialOperation(
    mutation: SocialMutation,
    id: String
): NetflixResult<SocialOperationResult> = GraphQLOperationRequest(
    mutation,
    id
).execute()
