package com.netflix.depp.impl.pinot.page

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.netflix.depp.api.RendererContext
import com.netflix.depp.api.RendererFactory
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.pinot.model.ServerElementPageData

/**
 * A Pinot page: its sections one under another in a lazy list, each drawn by the renderer that
 * [deppPageMapper] picks for it. When the last section comes into view and the page has a next
 * page, ScrollToEnd is reported with the page.
 */
class PinotPageRenderer {
    @Composable
    fun Content(
        deppPageMapper: RendererFactory,
        uiEventListener: RendererContext,
        pageData: ServerElementPageData.PageData,
        contentPadding: PaddingValues,
        modifier: Modifier = Modifier,
    ) {
        val listState = rememberLazyListState()
        LazyColumn(modifier = modifier.fillMaxWidth(), state = listState, contentPadding = contentPadding) {
            pageData.sections.forEach { section ->
                deppPageMapper.rendererFor(section)?.addItem(deppPageMapper, uiEventListener, section, this, Modifier)
            }
        }
        val atEnd by remember(pageData) {
            derivedStateOf {
                val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                last != null && last.index == listState.layoutInfo.totalItemsCount - 1
            }
        }
        if (atEnd && pageData.data.sections?.pageInfo?.hasNextPage == true) {
            LaunchedEffect(pageData) { uiEventListener.onSystemEvent(UiEvent(pageData, UiEvent.SystemEventType.ScrollToEnd)) }
        }
    }
}
