package com.netflix.games.social

import android.content.Context
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialogActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Opens the social screens from a social notification: a player's card (the native in-game card,
 * as SocialUtil.showPlayerCard opens it), or, for several notifications, the friends. The friends
 * list screens (FriendsListActivity, the social web view) are not in the build yet, so the friends
 * route opens the in-game menu, which shows the invites and the available friends, behind the menu's
 * parental gate.
 */
internal object SocialNavigator {
    fun showFriends(context: Context) {
        MainScope().launch {
            PlayerGateDialogActivity.showIfConfigured(
                context = context,
                location = PlayerGateLocation.IN_GAME_MENU,
                newTask = true,
                netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("playerGateDialogActivity"),
            )
        }
    }

    fun showProfile(context: Context, playerId: String) = InGameSocialActivity.start(
        context,
        playerId,
        AppView.gameSocialInGamePlayerCard,
        InGameSocialActivity.InGameWorkflowType.SOCIAL_PLAYER,
        newTask = true,
    )
}
