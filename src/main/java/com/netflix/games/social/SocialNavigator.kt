package com.netflix.games.social

import android.content.Context
import com.netflix.games.social.ui.webview.CompositeMetricsCollector as SocialWebViewActivity

/**
 * Opens the social screens from a social notification: the friends list (the web view's or the
 * native one, as the menu does) or a player's card.
 */
internal object SocialNavigator {
    fun showFriends(context: Context) {
        if (SocialUtil.isWebViewExperience()) {
            SocialWebViewActivity.openFriendsList(context)
        } else {
            FriendsListActivity.start(context, newTask = true)
        }
    }

    fun showProfile(context: Context, playerId: String) = SocialUtil.showPlayerCard(context, playerId)
}
