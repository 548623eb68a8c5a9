package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.PlayerOperationRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.models.SocialPlayerRequest
import com.netflix.mediaclient.service.user.UserAgent

// Sends the request, then lets the agent apply the result to the local database.
suspend fun SocialUiAgentImpl.submitPlayerReport(
    agent: UserAgent,
    request: SocialPlayerRequest,
    details: String
): NetflixResult<SocialOperationResult> = PlayerOperationRequest(
    agent.getUserContext(),
    request,
    details
).execute()
    .let { result ->
        handleOperationResult(
            result,
            request.getPlayerId(),
            agent,
            ::reportPlayerEntry
        )
    }
