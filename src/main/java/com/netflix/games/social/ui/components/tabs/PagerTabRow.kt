/*
 * Draws a row of equal-width tabs tied to a PagerState. Each tab shows as selected when its list
 * index equals the pager's current page, and clicking it starts an animated scroll to that page.
 */
package com.netflix.games.social.ui.components.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.tab.Tab
import com.netflix.hawkins.consumer.component.tab.TabStyle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * animateScrollToPage suspends, so it runs in a coroutine launched on the given scope and the
 * click handler returns at once.
 */
private fun scrollToPage(
    scope: CoroutineScope,
    state: PagerState,
    page: Int,
) {
    scope.launch {
        state.animateScrollToPage(page)
    }
}

@Composable
fun PagerTabRow(
    state: PagerState,
    tabTextResources: List<String>,
    modifier: Modifier = Modifier,
) {
    // Tied to this composition, so an unfinished scroll animation is cancelled when the row leaves
    // the composition.
    val scope = rememberCoroutineScope()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // List position doubles as the page number, so the third string selects and scrolls to
        // page 2.
        tabTextResources.forEachIndexed { index, textResId ->
            Tab(
                text = textResId,
                isSelected = state.currentPage == index,
                onClick = { scrollToPage(scope, state, index) },
                style = TabStyle.Border,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
