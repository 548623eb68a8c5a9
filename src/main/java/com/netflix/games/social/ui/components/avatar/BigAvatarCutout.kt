/*
 * Larger cutout setting, used to clip big avatars that show a badge.
 */
package com.netflix.games.social.ui.components.avatar

import androidx.compose.ui.unit.dp

object BigAvatarCutout : AvatarCutoutShape(
    cornerRadius = 8.dp,
    circleRadius = (11.5).dp,
    circleOffset = (-5.8).dp
)
