/*
 * Draws a small presence indicator for a SocialStatus value. It shows a filled green circle when
 * available, a 2 dp gray ring when away, and nothing for NA. The caller's modifier goes to
 * whichever shape is drawn.
 */
package com.netflix.mediaclient.ui.common.compose

import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.games.social.ui.models.SocialStatus as PresenceStatus
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.common.compose.Circle
import com.netflix.mediaclient.ui.common.compose.Ring

@Composable
fun StatusDot(status: PresenceStatus, modifier: Modifier = Modifier) {
    when (status) {
        PresenceStatus.Available -> Circle(
            color = resolveColor(DesignToken.Color.Green400),
            modifier = modifier,
        )
        PresenceStatus.Away -> Ring(
            color = resolveColor(DesignToken.Color.Gray400),
            width = 2.dp,
            modifier = modifier,
        )
        // No composable is emitted for NA, so the modifier is dropped and the dot takes up no
        // layout space.
        PresenceStatus.NA -> { }
    }
}
