package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.RemoveFriendshipOperation
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

/**
 * Runs the network operation that removes the friendship with the given player.
 */
internal suspend fun requestRemoveFriendship(client: GraphQlClient, playerId: String): NetflixResult<SocialOperationResult> =
    RemoveFriendshipOperation(client, playerId).execute()
