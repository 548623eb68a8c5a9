/*
 * Shows the game's play modes as one comma-separated line in small, subtle text.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken

/** The game's play modes on one line; nothing when it has none. */
@Composable
fun Modes(modes: List<String>?, modifier: Modifier = Modifier) {
    // Both a null and an empty list return before anything is emitted, so the padding takes no
    // space either.
    if (modes.isNullOrEmpty()) return
    // For example, ["Single player", "Online"] is shown as "Single player, Online"; maxLines = 1
    // keeps a long list to one line.
    Text(
        text = modes.joinToString(", "),
        modifier = modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        style = CompositeMetrics.Typography.BodySmall,
        color = DesignToken.Color.ForegroundSubtle,
        maxLines = 1,
    )
}
