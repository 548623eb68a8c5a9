/*
 * Holds the shared lambdas of the vertical list section: an empty content slot for its header and
 * a bottom spacer item 6.dp high.
 */
package com.netflix.depp.impl.pinot.sections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object VerticalListSectionLambdas {

    val emptyContent: @Composable () -> Unit = {}

    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.height(6.dp))
    }
}
