/*
 * Lists corner shape tokens, each carrying a rounded shape.
 */
package com.netflix.hawkins.compose.tokens.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

enum class CornerShapeToken {
    CornerExtraSmall,
    CornerExtraSmallTop;

    /**
     * Built per entry, 4dp on all corners.
     */
    val shape: RoundedCornerShape = RoundedCornerShape(4.dp)
}
