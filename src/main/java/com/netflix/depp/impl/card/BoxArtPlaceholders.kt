/*
 * Supplies a fallback content lambda that covers its enclosing box with a flat dark color.
 */
package com.netflix.depp.impl.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.colorResource
import com.netflix.nfgsdk.R

internal object BoxArtPlaceholders {
    /**
     * The Throwable parameter is ignored, so every failure shows the same fill; matchParentSize
     * fits the enclosing Box without changing that Box's measured size.
     */
    internal val placeholder: @Composable BoxScope.(Throwable) -> Unit = {
        Image(
            painter = ColorPainter(colorResource(id = R.color.lolomo_row_dark_placeholder)),
            contentDescription = null,
            modifier = Modifier.matchParentSize()
        )
    }
}
