/*
 * Smaller cutout setting, used to clip mini avatars that show a badge.
 */
package com.netflix.games.social.ui.components.avatar

import androidx.compose.ui.unit.dp

object MiniAvatarCutout : AvatarCutoutShape(
    cornerRadius = 4.dp,
    circleRadius = 8.dp,
    circleOffset = (-5.3).dp
)
