/*
 * Positions a tooltip popup next to its anchor for a Compose Popup. It places the popup above,
 * below, or to either side, based on style.position, and keeps it within screen padding.
 * calculatePosition hands off to one of four placement helpers. Top and bottom placements take x
 * from calculateHorizontalOffset, and side placements take y from calculateVerticalOffset. Each
 * helper builds the rectangle the popup should occupy and asks calculatePivot where the anchor
 * sits inside it as 0..1 fractions. It then reports the available space and one of those fractions
 * to onPositionCalculated, synchronously, before returning the offset.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.LayoutDirection.Ltr
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

/**
 * Converts all dp margins to pixels once, at construction, using the constructor's density and
 * layoutDirection rather than the direction later passed to calculatePosition.
 */
class HawkinsTooltipPopupPositionProvider(
    private val density: Density,
    private val layoutDirection: LayoutDirection,
    private val style: HawkinsTooltip.Style,
    private val onPositionCalculated: (MetaData) -> Unit
) : PopupPositionProvider {
    /**
     * Margin values are truncated with toInt, so fractional pixels are dropped.
     */
    private val topMarginPx = with(density) { style.tooltipTopMargin.toPx() }.toInt()
    private val bottomMarginPx = with(density) { style.tooltipBottomMargin.toPx() }.toInt()
    /**
     * Holds the margin on the physical left edge: the start margin in LTR and the end margin in
     * RTL, so calculatePivot can always add it to the tooltip's left.
     */
    private val startMarginPx =
        if (layoutDirection == Ltr) {
            with(density) { style.tooltipStartMargin.toPx() }
        } else {
            with(density) { style.tooltipEndMargin.toPx() }
        }.toInt()
    /**
     * Mirror of startMarginPx for the physical right edge, which calculatePivot subtracts from the
     * tooltip's right.
     */
    private val endMarginPx =
        if (layoutDirection == Ltr) {
            with(density) { style.tooltipEndMargin.toPx() }
        } else {
            with(density) { style.tooltipStartMargin.toPx() }
        }.toInt()

    /**
     * Lower bound for side and top y offsets, and part of the height subtracted when reporting
     * availableHeight.
     */
    private val verticalInsetPx = with(density) { 36.dp.toPx() }.toInt()
    /**
     * Gap kept from the window edges when clamping offsets and measuring available space.
     */
    private val screenPaddingPx = with(density) { 8.dp.toPx() }.toInt()

    /**
     * Centres the popup vertically on the anchor. setHeight cancels out algebraically, leaving
     * anchorCenterY - height / 2. Example: anchor top 100, height 40 gives centre 120; content
     * height 60 gives 90, then clamped between verticalInsetPx and window height minus padding.
     */
    private fun calculateVerticalOffset(
        anchorBounds: IntRect,
        popupContentSize: IntSize,
        windowSize: IntSize
    ): Int {
        val anchorCenterY = anchorBounds.top + anchorBounds.height * 0.5
        val setHeight = with(density) { (style.cornerRadius * 2 + style.tipWidth).toPx() }

        return (
            anchorCenterY -
                setHeight / 2.0f -
                (popupContentSize.height.toFloat() - setHeight) * 0.5
        )
            .roundToInt()
            .coerceIn(verticalInsetPx, windowSize.height - screenPaddingPx)
    }

    /**
     * Picks the popup's left edge: aligned with the anchor's left (START), centred on it (CENTER),
     * or right-aligned with it (END).
     */
    private fun calculateHorizontalOffset(
        anchorBounds: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        windowSize: IntSize,
        horizontalPosition: HorizontalPosition
    ): Int {
        val rawX = when (horizontalPosition) {
            HorizontalPosition.START -> anchorBounds.left
            HorizontalPosition.CENTER -> {
                // Both branches centre on the anchor. The LTR one divides the content width as an
                // Int, so an odd width rounds down first. Example: anchor left 100, width 50,
                // content 80 gives 125 - 40 = 85.
                if (layoutDirection == Ltr) {
                    (anchorBounds.left + anchorBounds.width * 0.5 - popupContentSize.width / 2).roundToInt()
                } else {
                    (anchorBounds.right - anchorBounds.width * 0.5 - popupContentSize.width * 0.5).roundToInt()
                }
            }
            HorizontalPosition.END -> anchorBounds.right - popupContentSize.width
        }

        // Only the left edge is clamped, so a wide popup's right edge can still extend past the
        // padding.
        return rawX.coerceIn(screenPaddingPx, windowSize.width - screenPaddingPx)
    }

    /**
     * Places the popup to the left of the anchor, with its right edge ending a tip margin plus tip
     * height before the anchor.
     */
    private fun calculateSidePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        popupContentSize: IntSize
    ): IntOffset {
        val anchorLeft = with(density) { style.tipMargin.toPx().toInt() }
        val tipHeight = with(density) { style.tipHeight.toPx().toInt() }
        // setBottom is the popup's right edge. Example: anchor left 300, tipMargin 4px, tipHeight
        // 8px gives 288.
        val setBottom = anchorBounds.left - anchorLeft - tipHeight

        val maxLeft = setBottom
            .coerceIn(screenPaddingPx, windowSize.width - screenPaddingPx)

        // With maxLeft 288 and content width 100, left is 188. If the content is wider than the
        // space, left pins at screenPaddingPx and the popup starts at the padding.
        val left = (maxLeft - popupContentSize.width)
            .coerceIn(screenPaddingPx, maxLeft)

        val top = calculateVerticalOffset(anchorBounds, popupContentSize, windowSize)

        // Expected bounds for calculatePivot. The right edge never goes past maxLeft, so the
        // horizontal pivot resolves to 1.
        val rect = IntRect(
            left = left,
            top = top,
            right = (left + popupContentSize.width).coerceAtMost(maxLeft),
            bottom = (top + popupContentSize.height).coerceAtMost(windowSize.height - screenPaddingPx)
        )

        val pivotData = calculatePivot(anchorBounds, rect)
        // The side placement reports vertical bias, because only the y position varies along the
        // anchor.
        onPositionCalculated(
            MetaData(
                availableWidth = maxLeft - screenPaddingPx,
                availableHeight = windowSize.height - (verticalInsetPx + screenPaddingPx),
                bias = pivotData.pivotFractionY
            )
        )

        return IntOffset(left, top)
    }

    /**
     * Returns where the anchor sits inside the tooltip, as fractions clamped to 0..1. Each axis is
     * measured across the tooltip minus its margins.
     */
    private fun calculatePivot(
        anchorBounds: IntRect,
        tooltipBounds: IntRect
    ): TransformOrigin {
        // A false value means the tooltip lies wholly right of the anchor, which gives x 0.
        // Likewise isVertical false means it lies wholly below, which gives y 0.
        val isHorizontal = tooltipBounds.left < anchorBounds.right
        val isVertical = tooltipBounds.top < anchorBounds.bottom

        val x: Float =
            when {
                !isHorizontal ->
                    0f

                tooltipBounds.right <= anchorBounds.left ->
                    1f

                tooltipBounds.width == 0 ->
                    0f

                // The anchor starts inside the tooltip, so its centre is used. Example: tooltip
                // 0..200, margins 10, anchor 90..110 gives (100 - 10) / 180 = 0.5.
                anchorBounds.left > tooltipBounds.left -> {
                    val startOffset = (tooltipBounds.left + startMarginPx).toDouble()
                    val actualAnchorWidth = anchorBounds.width * 0.5
                    val scaledWidth = tooltipBounds.width - (startMarginPx + endMarginPx)

                    (anchorBounds.right - actualAnchorWidth - startOffset)
                        .toFloat() / scaledWidth
                }
                else -> {
                    // The anchor starts at or before the tooltip's left, so the midpoint of their
                    // overlap is used. Example: tooltip 0..200, margins 10, anchor -50..50
                    // overlaps 10..50, giving centre 30 and (30 - 10) / 180 ≈ 0.11.
                    val centerPoint = (
                        maxOf(anchorBounds.left, tooltipBounds.left + startMarginPx) +
                            minOf(anchorBounds.right, tooltipBounds.right - endMarginPx)
                        ) / 2
                    (centerPoint - (tooltipBounds.left + startMarginPx)).toFloat() / (
                        tooltipBounds.width - (
                            startMarginPx +
                                endMarginPx
                            )
                        )
                }
            }

        val y: Float =
            when {
                !isVertical ->
                    0f

                tooltipBounds.bottom <= anchorBounds.top ->
                    1f

                tooltipBounds.height == 0 ->
                    0f

                // A tooltip no taller than the anchor is pivoted at its vertical middle.
                tooltipBounds.height <= anchorBounds.height ->
                    0.5f

                else -> {
                    val anchorCenterY = (anchorBounds.bottom - anchorBounds.height * 0.5).coerceAtLeast(0.0)
                    // Same two cases as the x axis: the anchor's centre when it starts below the
                    // tooltip's top, otherwise the midpoint of the overlap. The overlap's halving
                    // is integer division.
                    if (anchorBounds.top > tooltipBounds.top) {
                        (anchorCenterY - (tooltipBounds.top + topMarginPx).toDouble())
                            .toFloat() / (tooltipBounds.height - (topMarginPx + bottomMarginPx))
                    } else {
                        ((maxOf(anchorBounds.top, tooltipBounds.top + topMarginPx) +
                            minOf(anchorBounds.bottom, tooltipBounds.bottom - bottomMarginPx)) / 2 -
                            (tooltipBounds.top + topMarginPx)).toFloat() / (tooltipBounds.height -
                            (topMarginPx + bottomMarginPx))
                    }
                }
            }

        // The clamp keeps an out-of-range fraction, such as an anchor centre falling in a margin,
        // inside 0..1.
        return TransformOrigin(x.coerceAtLeast(0f).coerceAtMost(1f), y.coerceAtLeast(0f).coerceAtMost(1f))
    }

    /**
     * Computes the width reported as availableWidth for top and bottom placements. START and END
     * swap meaning between LTR and RTL.
     */
    private fun calculateTipX(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        horizontalPosition: HorizontalPosition
    ): Int {
        return when (horizontalPosition) {
            HorizontalPosition.START -> {
                if (layoutDirection == Ltr) {
                    windowSize.width - screenPaddingPx - anchorBounds.left
                } else {
                    anchorBounds.right - screenPaddingPx
                }
            }

            HorizontalPosition.CENTER -> {
                // Shifting left by one doubles the padding, so CENTER gets the full width minus
                // padding on both sides.
                windowSize.width - (screenPaddingPx shl 1)
            }

            HorizontalPosition.END -> {
                if (layoutDirection == Ltr) {
                    anchorBounds.right - screenPaddingPx
                } else {
                    windowSize.width - screenPaddingPx - anchorBounds.left
                }
            }
        }
    }

    /**
     * Places the popup to the right of the anchor, starting a tip margin plus tip height after it.
     */
    private fun calculateEndSidePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        popupContentSize: IntSize
    ): IntOffset {
        val minLeft = (
            anchorBounds.right +
                with(density) { style.tipMargin.toPx().toInt() } +
                with(density) { style.tipHeight.toPx().toInt() }
            )
            .coerceIn(
                screenPaddingPx,
                windowSize.width - screenPaddingPx
            )

        // Example: anchor right 100, tipMargin 4px, tipHeight 8px gives minLeft 112. With window
        // width 400, maxLeft is 392, so 280 px are reported as availableWidth.
        val maxLeft = (windowSize.width - screenPaddingPx)
        // Unlike the left side, the popup is never shifted. A wide popup overflows the rectangle,
        // whose right edge alone is clamped.
        val left = minLeft

        val top = calculateVerticalOffset(anchorBounds, popupContentSize, windowSize)

        val tooltipBounds = IntRect(
            left = minLeft,
            top = top,
            right = (left + popupContentSize.width).coerceAtMost(maxLeft),
            bottom = (top + popupContentSize.height).coerceAtMost(windowSize.height - screenPaddingPx)
        )

        val pivot = calculatePivot(anchorBounds, tooltipBounds)

        // Reports vertical bias, as in calculateSidePosition.
        onPositionCalculated(
            MetaData(
                availableWidth = maxLeft - minLeft,
                availableHeight = windowSize.height - (verticalInsetPx + screenPaddingPx),
                bias = pivot.pivotFractionY
            )
        )

        return IntOffset(left, top)
    }

    /**
     * Places the popup above the anchor, with its bottom one tip margin plus tip height above the
     * anchor's top.
     */
    private fun calculateTopPosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        horizontalPosition: HorizontalPosition
    ): IntOffset {
        val x = calculateHorizontalOffset(
            anchorBounds,
            layoutDirection,
            popupContentSize,
            windowSize,
            horizontalPosition
        )
        val anchorTop = with(density) { style.tipMargin.toPx().toInt() }
        // Example: anchor top 300, tipMargin 4, content height 60, tip 8 gives 228, clamped
        // between verticalInsetPx and the anchor's top.
        val y = (
            anchorBounds.top -
                anchorTop -
                popupContentSize.height -
                with(density) { style.tipHeight.toPx().toInt() }
            ).coerceIn(verticalInsetPx, anchorBounds.top)

        val tooltipX = calculateTipX(anchorBounds, windowSize, layoutDirection, horizontalPosition)
        // Height reported for the space above the anchor: with the same numbers and a 36 px inset,
        // 300 - 36 - 8 = 256.
        val tooltipY = anchorBounds.top - verticalInsetPx - with(density) { style.tipHeight.toPx().toInt() }
        // The bottom edge is capped at the anchor's top, so the vertical pivot is 1 and only the
        // horizontal fraction varies.
        val tooltipBounds =
            IntRect(
                left = x,
                top = y,
                right = (x + popupContentSize.width).coerceAtMost(windowSize.width - screenPaddingPx),
                bottom = (y + popupContentSize.height).coerceAtMost(anchorBounds.top)
            )

        // Top placements report horizontal bias, so the tip can follow the anchor along the
        // popup's width.
        onPositionCalculated(
            MetaData(
                availableWidth = tooltipX,
                availableHeight = tooltipY,
                bias = calculatePivot(anchorBounds, tooltipBounds).pivotFractionX
            )
        )

        return IntOffset(x, y)
    }

    /**
     * Places the popup below the anchor, with its top one tip margin plus tip height under the
     * anchor's bottom.
     */
    private fun calculateBottomPosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        horizontalPosition: HorizontalPosition
    ): IntOffset {
        val x = calculateHorizontalOffset(
            anchorBounds,
            layoutDirection,
            popupContentSize,
            windowSize,
            horizontalPosition
        )
        // The tip margin is rounded here but truncated in the other placements, so they can differ
        // by one pixel.
        val anchorBottom = with(density) { style.tipMargin.toPx() }.roundToInt()
        val tooltipTipHeightPx = with(density) { style.tipHeight.toPx().toInt() }
        val y = (
            anchorBounds.bottom + anchorBottom + tooltipTipHeightPx
            )
            .coerceIn(anchorBounds.bottom, windowSize.height - screenPaddingPx)

        val tooltipX = calculateTipX(anchorBounds, windowSize, layoutDirection, horizontalPosition)
        // Space between the popup's top and the bottom padding: window height minus anchor bottom,
        // padding and tip height.
        val tooltipY = windowSize.height - anchorBounds.bottom - screenPaddingPx - tooltipTipHeightPx
        // Clamping both edges to the padded window keeps the top equal to y, so the vertical pivot
        // is 0 and the horizontal fraction carries the bias.
        val tooltipBounds = IntRect(
            left = x,
            top = y,
            right = (x + popupContentSize.width).coerceAtMost(windowSize.width - screenPaddingPx),
            bottom = (y + popupContentSize.height).coerceAtMost(windowSize.height - screenPaddingPx)
        )

        // Horizontal bias, as in calculateTopPosition.
        onPositionCalculated(
            MetaData(
                availableWidth = tooltipX,
                availableHeight = tooltipY,
                bias = calculatePivot(anchorBounds, tooltipBounds).pivotFractionX
            )
        )

        return IntOffset(x, y)
    }

    /**
     * Each call also fires onPositionCalculated once, through whichever helper runs, before the
     * offset is returned.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Top and bottom positions differ only in the HorizontalPosition passed, which sets
        // centre, end or start alignment.
        return when (style.position) {
            HawkinsTooltip.Position.Top ->
                calculateTopPosition(
                    anchorBounds,
                    windowSize,
                    layoutDirection,
                    popupContentSize,
                    HorizontalPosition.CENTER
                )

            HawkinsTooltip.Position.TopEnd ->
                calculateTopPosition(
                    anchorBounds,
                    windowSize,
                    layoutDirection,
                    popupContentSize,
                    HorizontalPosition.END
                )

            HawkinsTooltip.Position.TopStart ->
                calculateTopPosition(
                    anchorBounds,
                    windowSize,
                    layoutDirection,
                    popupContentSize,
                    HorizontalPosition.START
                )

            HawkinsTooltip.Position.Bottom ->
                calculateBottomPosition(
                    anchorBounds,
                    windowSize,
                    layoutDirection,
                    popupContentSize,
                    HorizontalPosition.CENTER
                )

            HawkinsTooltip.Position.BottomEnd ->
                calculateBottomPosition(
                    anchorBounds,
                    windowSize,
                    layoutDirection,
                    popupContentSize,
                    HorizontalPosition.END
                )

            HawkinsTooltip.Position.BottomStart ->
                calculateBottomPosition(
                    anchorBounds,
                    windowSize,
                    layoutDirection,
                    popupContentSize,
                    HorizontalPosition.START
                )

            // End is the physical right in LTR and the physical left in RTL.
            HawkinsTooltip.Position.End -> {
                if (layoutDirection == Ltr) {
                    calculateEndSidePosition(
                        anchorBounds,
                        windowSize,
                        popupContentSize
                    )
                } else {
                    calculateSidePosition(
                        anchorBounds,
                        windowSize,
                        popupContentSize
                    )
                }
            }

            // Start mirrors End: the left side in LTR and the right side in RTL.
            HawkinsTooltip.Position.Start -> {
                if (layoutDirection == Ltr) {
                    calculateSidePosition(
                        anchorBounds,
                        windowSize,
                        popupContentSize
                    )
                } else {
                    calculateEndSidePosition(
                        anchorBounds,
                        windowSize,
                        popupContentSize
                    )
                }
            }
        }
    }

    /**
     * Alignment used by calculateHorizontalOffset and calculateTipX.
     */
    private enum class HorizontalPosition { START, CENTER, END }

    /**
     * Values sent to onPositionCalculated: available width and height in pixels, plus a pivot
     * fraction from 0 to 1 along the axis the placement varies on.
     */
    data class MetaData(val availableWidth: Int, val availableHeight: Int, val bias: Float)
}
