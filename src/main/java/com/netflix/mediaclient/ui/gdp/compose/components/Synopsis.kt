/*
 * Stacks the game's tagline in heavy type over its synopsis in subtle type, inside one padded
 * column; either line is dropped when blank.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken

/** The game's tagline ([supplementalMessage]) over its synopsis; a blank one is left out. */
@Composable
fun Synopsis(supplementalMessage: String, synopsis: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
        // isNotBlank drops both an empty and a whitespace-only tagline, leaving the synopsis at
        // the top of the column.
        if (supplementalMessage.isNotBlank()) {
            Text(
                text = supplementalMessage,
                style = CompositeMetrics.Typography.BodyStandardHeavy,
                color = DesignToken.Color.Foreground,
            )
        }
        // If both strings are blank, the column is still emitted and takes 16dp of height from its
        // vertical padding.
        if (synopsis.isNotBlank()) {
            // The synopsis wraps freely, since no line limit is set.
            Text(
                text = synopsis,
                style = CompositeMetrics.Typography.BodyStandard,
                color = DesignToken.Color.ForegroundSubtle,
            )
        }
    }
}
