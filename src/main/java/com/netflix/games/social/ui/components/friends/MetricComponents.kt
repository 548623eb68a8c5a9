/*
 * Lays out one player entry as an avatar, an 8dp gap and a text column that stacks the name, the
 * current game and a same-account hint in that order. Each text helper reads only the given player
 * and emits nothing when its conditions fail, so the column holds between zero and three lines.
 */
package com.netflix.games.social.ui.components.friends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.netflix.games.social.db.SocialEvidence
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.avatar.PlayerAvatar
import com.netflix.games.social.ui.models.PlayerModel
import com.netflix.games.social.ui.models.SocialStatus as PresenceStatus
import com.netflix.hawkins.consumer.component.text.ContentLabel
import com.netflix.hawkins.consumer.component.text.TextContent
import com.netflix.hawkins.consumer.component.text.TextLabel
import com.netflix.hawkins.consumer.tokens.DesignTokens
import com.netflix.nfgsdk.R

/**
 * Displays a player entry: the avatar followed by a column with the player's
 * header text, presence and same-account evidence.
 *
 * @param player The player to display
 * @param modifier The modifier to be applied to the row
 */
@Composable
fun PlayerRow(
    player: PlayerModel,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so full width and the 3dp padding on every
    // side are added after whatever the caller set.
    Row(
        modifier = modifier // Apply the modifier here
            .fillMaxWidth() // Ensure the row takes up the full width
            .padding(3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PlayerAvatar(player)
        Spacer(modifier = Modifier.size(8.dp))
        // The horizontal 0dp adds nothing, so the column ends up with 3dp above, 3dp below and 3dp
        // at the end.
        Column(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 3.dp)
                .padding(end = 3.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Helpers that emit nothing take no space in the column, so the lines that remain
            // close up without gaps.
            PlayerDisplayName(player)
            PlayerPresence(player)
            SameAccountEvidence(player)
        }
    }
}

@Composable
private fun PlayerDisplayName(player: PlayerModel) {
    // Only a null name is skipped, and a blank name still produces a one-line label, unlike the
    // game name check in PlayerPresence.
    player.displayName?.let {
        TextLabel(
            text = it,
            style = DesignTokens.Typography.Primary,
            color = DesignTokens.TextColor.Primary,
            modifier = Modifier.padding(vertical = 2.dp),
            maxLines = 1
        )
    }
}

/** Shows the same-account hint for suggested players that share the account. */
@Composable
private fun SameAccountEvidence(
    player: PlayerModel,
    modifier: Modifier = Modifier
) {
    // The hint needs both checks: a connected player with SAME_ACCOUNT evidence shows nothing.
    if (player.relationship == SocialRelationship.SUGGESTED) {
        // Empty evidence shows nothing, and repeated SAME_ACCOUNT entries still give one label
        // because any stops at the first match.
        if (player.evidence.any{ it == SocialEvidence.SAME_ACCOUNT}) {
            ContentLabel(
                content = TextContent.Plain(stringResource(R.string.social_add_friends_screen_suggest_friends_same_account_evidence)),
                style = DesignTokens.Typography.Secondary,
                color = DesignTokens.TextColor.Secondary,
                modifier = modifier,
                maxLines = 1
            )
        }
    }
}

/** Shows the game an available, connected player is currently in. */
@Composable
private fun PlayerPresence(
    player: PlayerModel,
    modifier: Modifier = Modifier
) {
    // Both checks are required, so an available but only suggested player never shows a game.
    if (player.presence == PresenceStatus.Available
        && player.relationship == SocialRelationship.CONNECTED) {
        // A null, empty or whitespace-only game name emits nothing.
        player.gameName
            ?.takeIf { it.isNotBlank() }
            ?.let {
                // The game name fills the string resource's argument, and two lines are allowed
                // here where the other labels get one.
                ContentLabel(
                    content = TextContent.Plain(androidx.compose.ui.res.stringResource(R.string.social_friends_screen_player_presence_game, it)),
                    style = DesignTokens.Typography.Secondary,
                    color = DesignTokens.TextColor.Secondary,
                    modifier = modifier,
                    maxLines = 2
                )
            }
    }
}
