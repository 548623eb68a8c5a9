/*
 * Shows a tooltip in a Compose overlay, placed over a classic Android View. The extension function
 * reads the anchor's window rectangle and registers TooltipHost with the overlay manager.
 * TooltipHost keeps a remembered visibility flag that is shared with the popup's dismiss handler
 * and with the DismissTooltipListener passed to the caller's content. When any of them sets the
 * flag to false, the next recomposition removes the overlay through the manager. AnchorLayout puts
 * an invisible box exactly over the anchor, and the popup is drawn from inside that box.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme

fun ComposeViewOverlayManager.showTooltip(
    anchor: View,
    modifier: Modifier = Modifier,
    style: HawkinsTooltip.Style? = null,
    popupProperties: PopupProperties = PopupProperties(focusable = true),
    dismissCurrentOverlay: Boolean = true,
    onDismiss: ((wasAnchorTouched: Boolean) -> Unit)? = null,
    content: @Composable BoxScope.(
        dismissListener: TooltipDismissListener
    ) -> Unit
) {
    // Receives the anchor's x and y in window pixels.
    val position = IntArray(2)
    anchor.getLocationInWindow(position)
    // Mirror the horizontal position for right-to-left layouts
    if (anchor.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        // Example: widthPixels 1080, x 100, width 200 gives 1080 - 100 - 200 = 780, the same
        // distance measured from the other edge.
        position[0] = anchor.resources.displayMetrics.widthPixels - position[0] - anchor.width
    }

    // Window-pixel bounds of the anchor; AnchorLayout converts them to dp and offsets by them.
    val anchorRect = Rect(
        position[0],
        position[1],
        position[0] + anchor.width,
        position[1] + anchor.height
    )

    set(dismissCurrentOverlay, { dismissTooltip(onDismiss) }) {
        // Inside the overlay's set block, this is the manager, so TooltipHost can remove the
        // overlay itself once it is hidden.
        TooltipHost(anchorRect, this, style, modifier, popupProperties, onDismiss, content)
    }
}

@Composable
private fun TooltipHost(
    anchorRect: Rect,
    manager: ComposeViewOverlayManager,
    style: HawkinsTooltip.Style?,
    modifier: Modifier,
    popupProperties: PopupProperties,
    onDismiss: ((wasAnchorTouched: Boolean) -> Unit)?,
    content: @Composable BoxScope.(
        dismissListener: TooltipDismissListener
    ) -> Unit
) {
    // Starts true and survives recomposition; hideTooltip and DismissTooltipListener write false
    // into this same state object.
    val showTooltip = remember { mutableStateOf(true) }
    if (showTooltip.value) {
        AnchorLayout(anchorRect) {
            TooltipContent(style, modifier, popupProperties, onDismiss, showTooltip, content, this)
        }
    } else {
        // Reached on the recomposition after the flag turns false, so any hide path ends by
        // removing the overlay.
        manager.dismiss()
    }
}

@Composable
private fun TooltipContent(
    style: HawkinsTooltip.Style?,
    modifier: Modifier,
    popupProperties: PopupProperties,
    onDismiss: ((wasAnchorTouched: Boolean) -> Unit)?,
    showTooltip: MutableState<Boolean>,
    content: @Composable BoxScope.(dismissListener: TooltipDismissListener) -> Unit,
    scope: BoxScope
) {
    // A null style falls back to one built from the current theme.
    HawkinsTooltipPopup(
        showTooltip.value,
        modifier,
        style ?: HawkinsTooltip.Style(LocalTheme.current),
        popupProperties,
        { hideTooltip(onDismiss, showTooltip) },
        { TooltipBody(content, onDismiss, showTooltip, this) })
}

@Composable
private fun AnchorLayout(anchorRect: Rect, content: @Composable BoxScope.() -> Unit) {
    // Starts at 0.dp, so the first frame may be misplaced until positioning reports the overlay's
    // real window y.
    val yOffset = remember { mutableStateOf(0.dp) }
    Box(Modifier.fillMaxSize().background(Color.Transparent)) {
        // Gives access to Int.toDp, which converts the rectangle's pixel values at the current
        // density.
        with(LocalDensity.current) {
            Box(
                modifier = Modifier
                    .onGloballyPositioned {
                        // Runs after each layout; the coordinates come from before the offset
                        // modifier, so they are the overlay's own origin in the window.
                        updateYOffset(yOffset, this, it)
                    }
                    // Subtract the overlay's own window offset so the box lines up with the anchor
                    .offset(
                        x = anchorRect.left.toDp(),
                        y = anchorRect.top.toDp() - yOffset.value
                    )
                    .width(anchorRect.width().toDp())
                    .height(anchorRect.height().toDp()),
            ) {
                content()
            }
        }
    }
}

@Composable
private fun TooltipBody(
    content: @Composable BoxScope.(dismissListener: TooltipDismissListener) -> Unit,
    onDismiss: ((wasAnchorTouched: Boolean) -> Unit)?,
    showTooltip: MutableState<Boolean>,
    scope: BoxScope
) {
    // Shares the host's visibility state, so calling dismiss from content hides the tooltip in the
    // same way as the popup's own dismiss.
    val dismissListener = DismissTooltipListener(onDismiss, showTooltip)
    scope.content(dismissListener)
}

private fun updateYOffset(
    yOffset: MutableState<Dp>,
    density: Density,
    layoutCoordinates: LayoutCoordinates
) {
    // Example: an overlay that starts 24dp down the window and an anchor top at 100dp give an
    // offset of 76dp, which places the box at 100dp.
    yOffset.value = with(density) { layoutCoordinates.positionInWindow().y.toDp() }
}

private fun dismissTooltip(onDismiss: ((wasAnchorTouched: Boolean) -> Unit)?) {
    // Used by the overlay manager's dismiss path, which reports that the anchor was not touched.
    onDismiss?.invoke(false)
}

private fun hideTooltip(
    onDismiss: ((wasAnchorTouched: Boolean) -> Unit)?,
    showTooltip: MutableState<Boolean>
) {
    // Clearing the flag first makes TooltipHost remove the overlay on recomposition, whether or
    // not a callback is set.
    showTooltip.value = false
    onDismiss?.invoke(false)
}
