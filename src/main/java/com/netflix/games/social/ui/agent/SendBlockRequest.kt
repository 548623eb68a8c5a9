/*
 * Blocks one user over this GraphQL client by building a BlockPlayerRequest and returning its
 * execute result unchanged.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.BlockPlayerRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

suspend fun GraphQlClient.sendBlockRequest(userId: String): NetflixResult<SocialOperationResult> =
    BlockPlayerRequest(this, userId).execute()
