/*
 * Provides two tooltip forms over the Hawkins tooltip colour tokens. HawkinsTooltipPopup wraps any
 * content in a Popup placed by HawkinsTooltipPopupPositionProvider from a Style, with the surface
 * colour resolved against the style's theme. HawkinsTooltip draws an inline body instead: a text
 * row with a small canvas triangle above or below it, placed by HawkinsTooltipNotchPlacement.
 * Style's gaps, tip size and window margins go only to the position provider. The inline form does
 * not use Style; it has fixed 12/8 dp padding, a 4 dp corner and a 12×6 dp notch.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconToken
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/** The Hawkins tooltip: where it sits next to its anchor and how it is drawn. */
object HawkinsTooltip {
    /**
     * Style.position holds one of these and carries it into the position provider.
     */
    enum class Position { Top, TopStart, TopEnd, Bottom, BottomStart, BottomEnd, Start, End }

    /**
     * [offset] is the gap to the anchor, [arrowOffset] shifts the tip along the edge; the tooltip
     * keeps the given margins from the window's edges.
     */
    data class Style(
        val colorScheme: Theme,
        val offset: Dp = 4.dp,
        val horizontalPadding: Dp = 12.dp,
        val verticalPadding: Dp = 8.dp,
        val position: Position = Position.Top,
        val arrowOffset: Dp = 0.dp,
        val elevation: Dp = 0.dp,
        val cornerRadius: Dp = 4.dp,
        val tipWidth: Dp = 12.dp,
        val tipHeight: Dp = 6.dp,
        val tipMargin: Dp = offset,
        val tooltipTopMargin: Dp = 8.dp,
        val tooltipBottomMargin: Dp = 8.dp,
        val tooltipStartMargin: Dp = 8.dp,
        val tooltipEndMargin: Dp = 8.dp,
    )
}

/** Given to a tooltip's content, so that it can close the tooltip. */
interface TooltipDismissListener {
    fun dismiss()
}

/**
 * Shows [content] in a popup placed by [HawkinsTooltipPopupPositionProvider] for the style's
 * position, on the tooltip surface of the style's theme; nothing while [visible] is false.
 */
@Composable
fun HawkinsTooltipPopup(
    visible: Boolean,
    modifier: Modifier,
    style: HawkinsTooltip.Style,
    popupProperties: PopupProperties,
    onDismissRequest: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // The early return comes before remember, so hiding drops the Popup and the remembered
    // provider along with it.
    if (!visible) return
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // The provider is reused across recompositions until style, density or layout direction
    // changes. The trailing lambda is empty, so whatever the provider reports through it goes
    // unused.
    val positionProvider = remember(style, density, layoutDirection) {
        HawkinsTooltipPopupPositionProvider(density, layoutDirection, style) { }
    }
    // One shape feeds both the shadow and the background, so the shadow follows the rounded
    // corners.
    val shape = RoundedCornerShape(style.cornerRadius)
    // Dismissal is only forwarded. Whether the popup stays shown is up to the caller's visible
    // argument.
    Popup(popupPositionProvider = positionProvider, onDismissRequest = onDismissRequest, properties = popupProperties) {
        // Order matters: shadow, then background, then padding, so the padding sits inside the
        // coloured surface.
        Box(
            modifier = modifier
                .shadow(style.elevation, shape)
                .background(resolveColor(CompositeMetrics.ColorToken.TooltipSurface, style.colorScheme), shape)
                .padding(horizontal = style.horizontalPadding, vertical = style.verticalPadding),
            content = content,
        )
    }
}

/** Where the notch that points at the anchor sits on the tooltip's edge. */
enum class HawkinsTooltipNotchPlacement(val alignment: Alignment.Horizontal, val top: Boolean) {
    /**
     * top puts the notch above the text row or below it. alignment, given to the Column, sets it
     * at the start, centre or end.
     */
    TopStart(Alignment.Start, true), TopCenter(Alignment.CenterHorizontally, true), TopEnd(Alignment.End, true),
    BottomStart(Alignment.Start, false), BottomCenter(Alignment.CenterHorizontally, false), BottomEnd(Alignment.End, false),
}

/**
 * A tooltip's body: [text] in the tooltip colours, with the notch at [notchPlacement] and, when
 * [showDismissButton], a close icon that calls [onDismiss].
 */
@Composable
fun HawkinsTooltip(
    text: String,
    notchPlacement: HawkinsTooltipNotchPlacement,
    modifier: Modifier = Modifier,
    showDismissButton: Boolean = true,
    onDismiss: () -> Unit = {},
) {
    // Resolved without passing a theme, unlike the popup's style.colorScheme. The same colour
    // fills both row and notch, so they read as one shape.
    val surface = resolveColor(CompositeMetrics.ColorToken.TooltipSurface)
    // The notch slot is 36 dp wide: 12 dp of canvas plus 12 dp of padding on each side. In a 200
    // dp row, TopEnd puts the tip 18 dp from the right edge.
    Column(modifier = modifier, horizontalAlignment = notchPlacement.alignment) {
        // Drawn before the row, so it sits above it and points up.
        if (notchPlacement.top) Notch(surface, pointsUp = true)
        Row(
            modifier = Modifier.background(surface, RoundedCornerShape(4.dp)).padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = text, style = CompositeMetrics.Typography.BodySmall, color = CompositeMetrics.ColorToken.TooltipForeground)
            // The close icon appears only when asked for. Without it, the tooltip has no built-in
            // way to close.
            if (showDismissButton) {
                // The icon has no spoken label. Only the icon is clickable, so a tap on the text
                // does nothing.
                HawkinsIconToken(
                    icon = HawkinsIcon.CircleXIcon,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp).clickable(onClick = onDismiss),
                    size = HawkinsIconSize.Small,
                    color = CompositeMetrics.ColorToken.TooltipForeground,
                )
            }
        }
        // Drawn after the row, so it sits below it and points down.
        if (!notchPlacement.top) Notch(surface, pointsUp = false)
    }
}

/**
 * Fills a triangle over a 12×6 dp canvas, with its apex at the centre of the top edge or the
 * bottom edge.
 */
@Composable
private fun Notch(color: androidx.compose.ui.graphics.Color, pointsUp: Boolean) {
    Canvas(Modifier.padding(horizontal = 12.dp).size(12.dp, 6.dp)) {
        val path = Path().apply {
            if (pointsUp) {
                // The path runs bottom-left, top-centre, bottom-right. At density 2 the canvas is
                // 24×12 px, so the apex is at (12, 0).
                moveTo(0f, size.height); lineTo(size.width / 2, 0f); lineTo(size.width, size.height)
            } else {
                // Mirrored vertically: top-left, bottom-centre, top-right.
                moveTo(0f, 0f); lineTo(size.width / 2, size.height); lineTo(size.width, 0f)
            }
            // close() joins the last point back to the first, so the filled triangle has no open
            // side.
            close()
        }
        drawPath(path, color)
    }
}
