package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Widest that narrowed content (lists, bottom sheets) grows on large screens. */
val width_narrowed_content: Dp = 600.dp
val width_narrowed_bottom_sheet_content: Dp = 480.dp

/** Below this width a bottom sheet lays its content out in one column. */
val max_threshold_for_alternate_bottom_sheet_layout: Dp = 600.dp

private val dialog_width: Dp = 400.dp
private val min_height_for_tall_layout: Dp = 480.dp

fun BoxWithConstraintsScope.overWidthThreshold(): Boolean = maxWidth > width_narrowed_content
fun BoxWithConstraintsScope.overBottomSheetWidthThreshold(): Boolean =
    maxWidth >= max_threshold_for_alternate_bottom_sheet_layout
fun BoxWithConstraintsScope.overDialogWidthThreshold(): Boolean = maxWidth > dialog_width

/** True when the screen is tall enough for the tall layout. */
@Composable
fun overHeightThreshold(): Boolean = LocalConfiguration.current.screenHeightDp.dp >= min_height_for_tall_layout

/** A dialog's width: no wider than the dialog width. */
fun Modifier.dialogWidth(): Modifier = widthIn(max = dialog_width)

fun Modifier.bigAvatar(): Modifier = size(64.dp)
fun Modifier.miniAvatar(): Modifier = size(32.dp)

/** A grey placeholder fill, shown while content loads. */
fun Modifier.shimmerBrush(): Modifier =
    background(Brush.linearGradient(listOf(Color(0xFF2D2D2D), Color(0xFF414141), Color(0xFF2D2D2D))))

/** Fades the start of the content out, from transparent at startPaddingRatio to opaque at startGradientEndRatio. */
fun Modifier.horizontalFadingEdge(startPaddingRatio: Float, startGradientEndRatio: Float): Modifier =
    fadingEdge(startPaddingRatio, startGradientEndRatio, horizontal = true)

fun Modifier.verticalFadingEdge(startPaddingRatio: Float, startGradientEndRatio: Float): Modifier =
    fadingEdge(startPaddingRatio, startGradientEndRatio, horizontal = false)

private fun Modifier.fadingEdge(start: Float, end: Float, horizontal: Boolean): Modifier =
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen).drawWithContent {
        drawContent()
        val stops = arrayOf(start to Color.Transparent, end to Color.Black, 1f to Color.Black)
        val brush = if (horizontal) {
            Brush.horizontalGradient(*stops, startX = 0f, endX = size.width)
        } else {
            Brush.verticalGradient(*stops, startY = 0f, endY = size.height)
        }
        drawRect(brush = brush, blendMode = BlendMode.DstIn)
    }

/** A filled dot, drawn shifted by [offsetX] and [offsetY] pixels from the centre of its bounds. */
@Composable
fun Circle(color: Color, modifier: Modifier = Modifier, offsetX: Float = 0f, offsetY: Float = 0f) {
    Canvas(modifier = modifier) { drawCircle(color = color, center = center + Offset(offsetX, offsetY)) }
}

/** A ring of the given stroke width. */
@Composable
fun Ring(color: Color, width: Dp, modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        val stroke = width.toPx()
        drawCircle(color = color, radius = (size.minDimension - stroke) / 2, center = Offset(size.width / 2, size.height / 2), style = Stroke(stroke))
    }
}
