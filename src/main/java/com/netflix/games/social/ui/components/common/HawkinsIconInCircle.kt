/*
 * Draws a single icon on a round badge filled with the brand colour token, with no text or click
 * handling.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconImage
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.color.toColor

/**
 * Shows [icon] in small size, centred in a 24dp filled circle.
 */
@Composable
fun HawkinsIconInCircle(
    icon: HawkinsIcon,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so its settings are applied before the fixed
    // 24dp size and the circular background in the metricBrand colour token.
    Box(
        modifier = modifier
            .size(24.dp)
            .background(
                color = Tokens.Color.metricBrand.toColor(),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Alignment.Center on the Box puts the icon in the middle of the circle, and the second
        // argument is passed as null.
        HawkinsIconImage(
            icon,
            null,
            size = HawkinsIconSize.Small
        )
    }
}
