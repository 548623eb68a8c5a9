/*
 * Invites one user over this GraphQL client by building an InvitePlayerRequest and returning its
 * execute result unchanged.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.InvitePlayerRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

suspend fun GraphQlClient.sendInviteRequest(userId: String): NetflixResult<SocialOperationResult> =
    InvitePlayerRequest(this, userId).execute()
