/*
 * Shows a gamer handle as one centred row: a small controller icon followed by the handle in
 * caption type, both tinted with the subtle foreground colour.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconToken
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken

/** A player's gamer handle after the handle icon, on one line. */
@Composable
fun HandleWithIcon(handle: String, modifier: Modifier = Modifier) {
    // Vertical centring lines the small icon up with the caption text, whose line height differs
    // from the icon's size.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A null content description leaves the icon out for screen readers, so only the handle is
        // read; the 4dp end padding is the only gap between icon and text.
        HawkinsIconToken(
            icon = HawkinsIcon.GameControllerIcon,
            contentDescription = null,
            modifier = Modifier.padding(end = 4.dp),
            size = HawkinsIconSize.Small,
            color = DesignToken.Color.ForegroundSubtle,
        )
        // maxLines = 1 keeps a long handle from wrapping the row onto a second line.
        Text(
            text = handle,
            style = CompositeMetrics.Typography.Caption,
            color = DesignToken.Color.ForegroundSubtle,
            maxLines = 1,
        )
    }
}
