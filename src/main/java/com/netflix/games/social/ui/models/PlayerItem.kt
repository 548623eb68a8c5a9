/*
 * List entries for each social section. Each one takes its id from its wrapped player, so the same
 * player has the same id in every section.
 */
package com.netflix.games.social.ui.models

sealed class PlayerItem(val id: String) {
    data class SuggestedFriendItem(val socialPlayer: SocialPlayer) : PlayerItem(socialPlayer.id)

    data class BlockedPlayerItem(val socialPlayer: SocialPlayer) : PlayerItem(socialPlayer.id)

    data class MyFriendItem(val socialPlayer: SocialPlayer) : PlayerItem(socialPlayer.id)

    data class InviteItem(val socialPlayer: SocialPlayer) : PlayerItem(socialPlayer.id)
}
