/*
 * Draws the collapsed continue-playing entry as a full-size clickable box with a rounded pill at
 * its center end. The pill holds a localized label and an icon. A tap anywhere on the box sends
 * OpenContinueToPlay(false) to the event handler. The icon resource is looked up once from the
 * context and shown by a platform ImageView embedded through AndroidView. Test tags on the pill,
 * its text and its icon let UI tests find each part.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.WindowInsetsHelper
import com.netflix.mediaclient.util.testTagWithResourceId

/**
 * Collapsed "continue playing" entry: a rounded pill aligned to the center end of the box,
 * holding a label and an icon.
 *
 * The whole surface is one clickable target: a tap anywhere on it sends
 * [DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay].
 */
@Composable
fun ContinuePlayingCollapsed(
    @StringRes lbl: Int,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier
) {
    // Read only to look up the icon resource below.
    val context = LocalContext.current
    // remember has no keys, so the lookup runs on first composition only and keeps that result
    // even if a different context is supplied later.
    val iconRes = remember { WindowInsetsHelper.iconResId(context) }

    // fillMaxSize with clickable on the Box makes the whole given area the tap target, not just
    // the pill; the Row overrides the TopStart alignment with its own align(CenterEnd).
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable {
                // A new event is sent on every tap; nothing here filters repeated taps.
                eventHandler.handleEvent(
                    DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(false)
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // clip comes before background so the fill has rounded corners, and padding comes after
        // background so the inset stays inside the colored area.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterEnd)
                .clip(RoundedCornerShape(8.dp))
                .background(resolveColor(CompositeMetrics.ColorToken.Surface))
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .testTagWithResourceId("ContinuePlayingCollapsed"),
            // Label first, icon after it.
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The pill wraps its width, so a longer label widens it, and maxLines caps the height
            // at two lines; stringResource throws if lbl is not a valid string id.
            Text(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterVertically)
                    .testTagWithResourceId("ContinuePlayingCollapsed_text"),
                text = stringResource(lbl),
                color = DesignToken.Color.Foreground,
                style = CompositeMetrics.Typography.BodySmallHeavy,
                maxLines = 2
            )

            // factory builds the ImageView once, and update runs after creation and on
            // recompositions. The 8dp start padding comes out of the fixed 28dp, and aspectRatio
            // keeps the remaining image area square.
            AndroidView(
                factory = { ctx ->
                    android.widget.ImageView(ctx).apply {
                        // The image is set at creation so the view has it before the first update
                        // pass; update sets the same resource again.
                        setImageResource(iconRes)
                    }
                },
                modifier = Modifier
                    .size(28.dp)
                    .padding(start = 8.dp)
                    .aspectRatio(1f)
                    .align(Alignment.CenterVertically)
                    .testTagWithResourceId("ContinuePlayingCollapsed_icon"),
                update = { view ->
                    view.setImageResource(iconRes)
                }
            )
        }
    }
}
