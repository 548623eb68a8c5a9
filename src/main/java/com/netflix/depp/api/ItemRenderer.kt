package com.netflix.depp.api

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.apollographql.apollo.api.Fragment

interface ItemRenderer<U : Fragment.Data, T : ServerElement<U>> {
    fun addItem(
        factory: RendererFactory,
        context: RendererContext,
        item: T,
        scope: LazyListScope,
        modifier: Modifier
    ): ItemState {
        // The item's hash is the lazy-list key (a key must be storable in a Bundle), so equal items
        // in one list clash as duplicate keys.
        scope.item(
            key = item.hashCode(),
            contentType = item::class.simpleName,
        ) {
            Render(factory, context, item, modifier = modifier)
        }
        // This default always reports Rendered.
        return ItemState.Rendered
    }

    @Composable
    fun Render(factory: RendererFactory, context: RendererContext, item: T, modifier: Modifier)
}
