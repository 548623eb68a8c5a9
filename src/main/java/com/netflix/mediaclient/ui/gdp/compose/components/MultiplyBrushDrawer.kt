/*
 * Draws the content first, then multiplies a brush over its bounds.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class MultiplyBrushDrawer(private val brush: Brush) :
    (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        // Multiply leaves pixels under white unchanged and turns pixels under black to black.
        scope.drawRect(brush = brush, blendMode = BlendMode.Multiply)
    }
}
