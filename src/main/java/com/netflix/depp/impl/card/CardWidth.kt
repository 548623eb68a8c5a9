package com.netflix.depp.impl.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.depp.impl.d.ColumnWidth

/** Width of one card of a row: one column of the screen, as ColumnWidth counts columns. */
@Composable
internal fun cardWidth(): Dp = ColumnWidth.columnWidth(currentComposer).dp
