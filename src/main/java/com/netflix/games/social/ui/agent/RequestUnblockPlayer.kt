package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.network.UnblockPlayerOperation
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

/**
 * Runs the network operation that unblocks the given player.
 */
internal suspend fun requestUnblockPlayer(client: GraphQlClient, playerId: String?): NetflixResult<SocialOperationResult> = UnblockPlayerOperation(client, playerId).execute()
