/*
 * Draws a player avatar from an AvatarMetric and, when the player is connected and available, adds
 * a status badge in its top-left corner with the avatar clipped around it. MetricAvatar forces
 * left-to-right layout, then MetricAvatarContent stacks the badge and avatar in a Box. It picks
 * the padding, badge size and cutout shape from the avatar size. MetricPlayerAvatar passes the
 * name and image URL on to PlayerAvatar.
 */
package com.netflix.games.social.ui.components.avatar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.common.StatusBadge
import com.netflix.games.social.ui.models.SocialStatus as AvailabilityStatus
import com.netflix.games.social.ui.models.AvatarMetric
import com.netflix.mediaclient.ui.common.compose.PlayerAvatar
import com.netflix.mediaclient.ui.common.compose.PlayerAvatarSize
import com.netflix.mediaclient.ui.common.compose.bigAvatar
import com.netflix.mediaclient.ui.common.compose.miniAvatar

/**
 * Player avatar that, for connected and available players, shows a status badge
 * in a cut-out corner. Always laid out left to right.
 */
@Composable
fun MetricAvatar(
    metric: AvatarMetric,
    modifier: Modifier = Modifier,
    size: PlayerAvatarSize = PlayerAvatarSize.Mini
) {
    // The cutout shapes ignore layout direction and always cut the top-left, so forcing Ltr keeps
    // the TopStart badge on the same corner in right-to-left locales.
    CompositionLocalProvider(value = LocalLayoutDirection provides LayoutDirection.Ltr) {
        MetricAvatarContent(modifier, metric, size)
    }
}

@Composable
private fun MetricAvatarContent(modifier: Modifier, metric: AvatarMetric, size: PlayerAvatarSize) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Badge
        val connectedAvailable =
            metric.relationship() == SocialRelationship.CONNECTED &&
                metric.availability() == AvailabilityStatus.Available
        // The badge is added first so the avatar draws over it, and only the cut-out circle lets
        // the badge show through.
        if (connectedAvailable) {
            StatusBadge(
                metric.availability(),
                Modifier.size(if(size == PlayerAvatarSize.Big) BigBadgeSize else MiniBadgeSize),
            )
        }
        // Avatar
        val avatarMod: Modifier = Modifier.padding(if(size == PlayerAvatarSize.Big) BigPadding else MiniPadding)
            .let {
                // Any size other than Big falls back to the mini modifier and cutout. The clip is
                // only added when a badge is shown; otherwise the avatar keeps its full shape.
                if(size == PlayerAvatarSize.Big) {
                    it.bigAvatar().let {
                        if(connectedAvailable)
                            it.clip(BigAvatarCutout)
                        else
                            it
                    }
                } else {
                    it.miniAvatar().let {
                        if(connectedAvailable)
                            it.clip(MiniAvatarCutout)
                        else
                            it
                    }
                }
            }
        MetricPlayerAvatar(
            metric = metric,
            modifier = avatarMod,
            size = size
        )
    }
}

@Composable
private fun MetricPlayerAvatar(
    metric: AvatarMetric,
    modifier: Modifier = Modifier,
    size: PlayerAvatarSize = PlayerAvatarSize.Mini,
) {
    PlayerAvatar(
        metric.name(),
        metric.imageUrl(),
        modifier = modifier,
        size = size
    )
}

/**
 * The padding insets the avatar from the Box corner where the badge sits.
 */
private val BigPadding = 4.dp
private val MiniPadding = 3.dp

private val BigBadgeSize = 17.dp
private val MiniBadgeSize = 11.dp
