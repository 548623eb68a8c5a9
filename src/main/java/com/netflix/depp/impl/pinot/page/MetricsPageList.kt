/*
 * Renders a server page either as a vertical lazy list of its sections or through the shared
 * fallback renderer. Content and both showList variants build a full-width LazyColumn whose
 * builder adds each section through the RenderDispatcher, then pass the list state to the
 * dispatcher's ObserveListState. resolveSection chooses between Added and Fallback. The
 * list-building helpers turn Fallback into one extra item that renders the whole page with
 * FallbackElement, while addToList hands the result back to the caller's own list.
 */
package com.netflix.depp.impl.pinot.page

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.AddResult
import com.netflix.depp.api.ElementData
import com.netflix.depp.api.ElementRenderer
import com.netflix.depp.api.RenderContext
import com.netflix.depp.api.RenderDispatcher
import com.netflix.depp.impl.FallbackElement
import com.netflix.depp.impl.pinot.model.ServerElementPageData

internal class MetricsPageList : ElementRenderer {

    @Composable
    private fun LazyItemScope.sectionItem(data: ElementData) {
        FallbackElement.instance.Render(data, Modifier)
    }

    private fun LazyListScope.addItems(
        visibilityMetrics: RenderDispatcher,
        metrics: RenderContext,
        data: ServerElementPageData,
    ) {
        // Sections are added to this scope before the result is known, so on Fallback the fallback
        // item is appended after any sections already added, not in place of them.
        val itemResultType = resolveSection(visibilityMetrics, metrics, data, this, Modifier)
        if (itemResultType == AddResult.Fallback) {
            item {
                sectionItem(data = data)
            }
        }
    }

    private fun LazyListScope.addPageItem(
        visibilityMetrics: RenderDispatcher,
        metric: RenderContext,
        data: ServerElementPageData,
    ) {
        val itemResultType = resolveSection(visibilityMetrics, metric, data, this, Modifier)
        if (itemResultType == AddResult.Fallback) {
            item {
                pageItem(data = data)
            }
        }
    }

    @Composable
    private fun LazyItemScope.pageItem(data: ElementData) {
        FallbackElement.instance.Render(data, Modifier)
    }

    private fun resolveSection(
        visibilityMetrics: RenderDispatcher,
        metrics: RenderContext,
        data: ServerElementPageData,
        lazyList: LazyListScope,
        modifier: Modifier,
    ): AddResult {
        when (data) {
            is ServerElementPageData.PageData -> {
                // the page falls back as soon as one section asks for it
                for (row in data.sections) {
                    // The dispatcher adds the row into lazyList itself, and returning on the first
                    // Fallback stops the loop. With three sections where the second falls back,
                    // the third is never offered to the dispatcher.
                    if (visibilityMetrics.addElement(metrics, lazyList, row) == AddResult.Fallback) {
                        return AddResult.Fallback
                    }
                }
                // otherwise fall back for a displayable network error, unless the context suppresses errors
                if (data.networkError.error?.info?.shouldDisplay == true && !metrics.suppressErrors
                ) {
                    return AddResult.Fallback
                }
                // no page item is required
                return AddResult.Added
            }
        }
    }

    /**
     * Used by Content: the last parameter is the Modifier applied to the column, and no content
     * padding is set.
     */
    @Composable
    private fun showList(
        visibilityMetrics: RenderDispatcher,
        metrics: RenderContext,
        modifier: ServerElementPageData,
        onEntryComplete: Modifier,
    ) {
        // Remembering the state keeps the scroll position across recompositions. The same object
        // goes to ObserveListState, so the dispatcher observes the list that this state drives.
        val state = rememberLazyListState()
        LazyColumn(
            modifier = onEntryComplete
                .fillMaxWidth(),
            state = state,
        ) {
            addPageItem(
                visibilityMetrics,
                metrics,
                modifier,
            )
        }
        visibilityMetrics.ObserveListState(metrics, modifier, state)
    }

    /**
     * Same flow as the private variant, but it takes content padding and an optional Modifier and
     * goes through addItems.
     */
    @Composable
    fun showList(
        visibilityMetrics: RenderDispatcher,
        metrics: RenderContext,
        onEntryComplete: ServerElementPageData,
        contentPadding: PaddingValues,
        modifier: Modifier = Modifier,
    ) {
        val state = rememberLazyListState()
        LazyColumn(
            modifier = modifier
                .fillMaxWidth(),
            state = state,
            contentPadding = contentPadding,
        ) {
            addItems(
                visibilityMetrics,
                metrics,
                onEntryComplete,
            )
        }
        visibilityMetrics.ObserveListState(metrics, onEntryComplete, state)
    }

    @Composable
    override fun Content(
        visibilityMetrics: RenderDispatcher,
        metrics: RenderContext,
        modifier: ElementData,
        onEntryComplete: Modifier,
    ) {
        // The cast throws ClassCastException for any ElementData that is not a
        // ServerElementPageData, so only page data may reach this renderer.
        showList(visibilityMetrics, metrics, modifier as ServerElementPageData, onEntryComplete)
    }

    override fun addToList(
        visibilityMetrics: RenderDispatcher,
        metrics: RenderContext,
        modifier: ElementData,
        lazyList: LazyListScope,
        onEntryComplete: Modifier,
    ): AddResult {
        // Unlike showList, no fallback item is added here. On Fallback, the sections added before
        // it stay in lazyList, and the caller must handle the result.
        return resolveSection(
            visibilityMetrics,
            metrics,
            modifier as ServerElementPageData,
            lazyList,
            onEntryComplete)
    }
}
