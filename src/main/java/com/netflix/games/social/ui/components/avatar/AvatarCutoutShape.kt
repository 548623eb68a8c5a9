/*
 * Builds a rounded rectangle filling the given size with a circle subtracted from it, used to clip
 * an avatar around a status badge. On each call createOutline converts the Dp settings to pixels
 * with the given density, draws both paths and returns their difference. Layout direction is
 * ignored, so the cut always sits relative to the top-left.
 */
package com.netflix.games.social.ui.components.avatar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Box with rounded corners
 * with an offset 'status' circle cut out of it
 */
open class AvatarCutoutShape(
    private val cornerRadius: Dp, // corner radius
    private val circleRadius: Dp, // status badge size
    private val circleOffset: Dp, // status badge offset from 0,0
): Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // Rectangle
        val path = Path().apply {
            addRoundRect(
                RoundRect(
                    size.toRect(),
                    with(density) { cornerRadius.toPx() },
                    with(density) { cornerRadius.toPx() },
                )
            )
        }
        // Offset circle
        val circle = Path().apply {
            // The offset is the top-left of the circle's bounding box, not its centre: with -5.8dp
            // and radius 11.5dp the circle spans -5.8dp to 17.2dp on each axis, centred at 5.7dp.
            addOval(
                Rect(
                    offset = Offset(
                        with(density) { circleOffset.toPx() },
                        with(density) { circleOffset.toPx() },
                    ),
                    size = Size(
                        width = with(density) { circleRadius.toPx() } * 2,
                        height = with(density) { circleRadius.toPx() } * 2
                    )
                )
            )
        }
        // Any part of the circle that falls outside the rectangle removes nothing.
        return Outline.Generic(Path.combine(PathOperation.Difference, path, circle))
    }
}
