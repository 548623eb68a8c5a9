/*
 * Shows an integer count inside a pill-shaped badge whose spoken description is a localized
 * message built from that count. The Box chains its modifiers so that the minimum-size modifiers
 * constrain measureBadge, which sets the final width. drawPillBackground then paints the rounded
 * fill behind a centered Text.
 */
package com.netflix.games.social.ui.components.common

import android.icu.text.MessageFormat
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlin.ranges.coerceAtLeast

@Composable
fun InviteCountBadge(count: Int, modifier: Modifier = Modifier) {
    val localContext = LocalContext.current
    // Keyed on count, so the message is formatted again only when the count changes; the map
    // supplies the named argument numInvites to the resource pattern.
    val accessibilityHint = remember(count) {
        MessageFormat.format(localContext.getString(R.string.menu_screen_friend_invites_label), mapOf("numInvites" to count))
    }
    // Resolved here so the drawBehind lambda captures a plain Color.
    val backgroundColor = resolveColor(HawkinsTokens.ColorToken.BadgeBackground)
    // heightIn/widthIn sit outside layout, so the constraints measureBadge receives normally carry
    // a minimum of 19dp on each side.
    Box(
        modifier = modifier.heightIn(min = 19.dp).widthIn(min = 19.dp)
            .layout { measurable, constraints -> measureBadge(count, measurable, constraints) }
            .drawBehind { drawPillBackground(backgroundColor) },
        contentAlignment = Alignment.TopStart
    ) {
        // The semantics block replaces the spoken digits with accessibilityHint, and
        // mergeDescendants = false keeps this node separate.
        Text(
            count.toString(),
            modifier = (Modifier.padding(horizontal = 2.dp).align(Alignment.Center)).testTagWithResourceId("test_tag_incoming_invite_count")
                .semantics(mergeDescendants = false) {
                    contentDescription = accessibilityHint
                },
            style = HawkinsTokens.TypographyToken.BadgeLabel
        )
    }
}

// Keeps the badge at least as wide as it is tall; counts of 10 and more get one extra height of width.
private fun MeasureScope.measureBadge(count: Int, measurable: Measurable, constraints: Constraints): MeasureResult {
    // This first measurement only probes the content's natural size; the placed result comes from
    // the second measure below.
    val paddingWidth = measurable.measure(constraints)
    // Example: a count of 5 adds 0; a count of 12 whose probe measures 19×19 px gets minWidth
    // max(19,19)+19 = 38.
    val heightOffset = if (count < 10) 0 else paddingWidth.measuredHeight
    return measurable.measure(
        constraints.copy(
            minWidth = paddingWidth.width.coerceAtLeast(paddingWidth.measuredHeight) + heightOffset
        )
    ).run {
        // The badge takes the second measurement's size, with content placed at the origin.
        this@measureBadge.layout(measuredWidth, measuredHeight) {
            this@run.place(0, 0)
        }
    }
}

private fun DrawScope.drawPillBackground(backgroundColor: Color) {
    // A corner radius of half the height rounds the ends into semicircles, giving a circle when
    // width equals height.
    drawRoundRect(
        color = backgroundColor,
        topLeft = Offset.Zero,
        size = size,
        cornerRadius = CornerRadius(x = size.height / 2f, y = size.height / 2f)
    )
}
