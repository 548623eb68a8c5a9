package com.netflix.games.social.ui.components.friends

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacer items for lazy lists: a zero-size spacer and a spacer
 * as high as the navigation bars inset
 */
object MetricSpacers {
    /**
     * A composable item that adds a zero-size spacer
     */
    private val zeroSizeSpacer: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.size(0.dp))
    }
    /**
     * Returns a composable function that adds a navigation bars height spacer
     *
     * @return A composable function that adds the spacer
     */
    val navigationBarsSpacer: @Composable (LazyItemScope.() -> Unit) = {
        // Add the navigation bars height as a spacer
        Spacer(
            modifier = Modifier.windowInsetsBottomHeight(
                WindowInsets.navigationBars
            )
        )
    }
}
