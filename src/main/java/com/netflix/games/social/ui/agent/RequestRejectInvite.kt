package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.RejectInviteOperation
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

/**
 * Runs the network operation that rejects the invite of the given player.
 */
internal suspend fun requestRejectInvite(client: GraphQlClient?, playerId: String?): NetflixResult<SocialOperationResult> = RejectInviteOperation(client, playerId).execute()
