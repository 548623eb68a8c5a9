package com.netflix.games.social

import android.content.Context
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.webview.CompositeMetricsCollector

/**
 * Opens the social screens from a social notification: a player's card (the native in-game card,
 * as SocialUtil.showPlayerCard opens it), or, for several notifications, the friends list, in the
 * social web view or natively as SocialUtil says (as the menu's friends entry does).
 */
internal object SocialNavigator {
    fun showFriends(context: Context) {
        if (SocialUtil.isWebViewExperience()) {
            CompositeMetricsCollector.openFriendsList(context)
        } else {
            FriendsListActivity.start(context, newTask = true)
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
