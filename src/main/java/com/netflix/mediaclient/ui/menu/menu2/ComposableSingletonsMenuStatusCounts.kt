/*
 * Holds a composable lambda that ignores its Theme argument and renders MenuStatusCounts with a
 * count of 2.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.tokens.Theme

object ComposableSingletonsMenuStatusCounts {
    val lambda0: @Composable (Theme) -> Unit = { theme: Theme -> MenuStatusCounts(2, Modifier) }
}
