/*
 * Renders one friend as a tappable rounded card. A tap sends FriendClicked with the friend's
 * userId to the given event handler instead of acting directly, so the screen decides what a click
 * does.
 */
package com.netflix.games.social.ui.components.friends.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.netflix.games.social.ui.components.friends.FriendRow
import com.netflix.games.social.ui.models.Friend
import com.netflix.games.social.ui.screens.friends.FriendsScreenEvent
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.colorOf
import com.netflix.mediaclient.ui.common.compose.UiEventHandler

@Composable
fun FriendListItem(friend: Friend, eventHandler: UiEventHandler, modifier: Modifier = Modifier) {
    // The vertical padding sits outside the background, which leaves gaps between stacked rows.
    // Because clickable comes after clip, the click ripple is drawn inside the 8 dp rounded shape.
    FriendRow(
        friend = friend,
        modifier = modifier
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorOf(Token.Color.ItemBackground))
            .clickable { eventHandler.onUiEvent(FriendsScreenEvent.FriendClicked(friend.userId)) },
    )
}
