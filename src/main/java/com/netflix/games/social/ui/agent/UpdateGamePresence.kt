/*
 * Sends a GAME_PRESENCE update through the user agent's GraphQL client. When the result carries
 * data, it passes the action-sheet start to the given SocialUiAgentImpl through onPresenceUpdated.
 * The result is returned whether or not data was present.
 */
package com.netflix.games.social.ui.agent

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.PresenceIdUpdater
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart

suspend fun UserAgent.updateGamePresence(
    startActionSheetStart: SocialPresentActionSheetStart,
    socialPresentExitFlow: SocialUiAgentImpl
): NetflixResult<SocialOperationResult> {
    val result =
        PresenceIdUpdater(
            getGraphQlClient(),
            "GAME_PRESENCE",
            startActionSheetStart
        ).execute()
    // Only a successful update with data is applied locally
    if (result.data != null) {
        socialPresentExitFlow.onPresenceUpdated(startActionSheetStart)
    }
    return result
}
