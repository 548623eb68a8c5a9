/*
 * Small Compose helpers that read composition locals, so both must be called from composable code.
 * dpToPx converts with the current screen density. addTopPadding returns a copy of the given
 * padding with extra space added only at the top.
 */
package com.netflix.mediaclient.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp

@Composable
fun dpToPx(dp: Dp) = with(LocalDensity.current) { dp.toPx() }

@Composable
fun addTopPadding(values : PaddingValues, padding: Dp) : PaddingValues {
    // Start and end are resolved for the current direction and passed back as start and end, so
    // the sides keep their meaning. For example, a top of 8.dp plus 16.dp gives 24.dp.
    val layoutDirection = LocalLayoutDirection.current
    return PaddingValues(
        start = values.calculateStartPadding(layoutDirection),
        top = (values.calculateTopPadding() + padding),
        end = values.calculateEndPadding(layoutDirection),
        bottom = values.calculateBottomPadding()
    )
}
