/*
 * Routes server elements to renderers found through the injected resolver, both while building
 * lazy-list items and while composing directly. addItems asks the resolver for a renderer; if it
 * finds one, that renderer adds its own items, and if not, one item is added whose content calls
 * RenderItem, which in turn calls Render. Render draws with the resolved renderer, or with
 * FallbackFragment when the resolver returns null. The router passes itself as the router
 * argument, so renderers can send nested elements back through the same resolution. RenderList
 * hands the whole job to FragmentList.
 */
package com.netflix.depp.impl

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.apollographql.apollo.api.Fragment
import com.netflix.depp.impl.list.FragmentList
import com.netflix.depp.impl.pinot.FallbackFragment

class MetricRouter(private val metricResolver: com.netflix.depp.api.FragmentRendererResolver) : com.netflix.depp.api.FragmentRouter {

    @Composable
    override fun <T : Fragment.Data> RenderList(
        element: com.netflix.depp.api.RenderContext,
        metric: com.netflix.depp.api.ServerElement<T>,
        listState: LazyListState
    ) {
        FragmentList(element, metric, listState)
    }

    override fun <T : Fragment.Data> addItems(
        element: com.netflix.depp.api.RenderContext,
        context: LazyListScope,
        metric: com.netflix.depp.api.ServerElement<T>?
    ): com.netflix.depp.api.ItemsResult {
        // A null element adds nothing to the list scope and reports the default result.
        if (metric == null) {
            return com.netflix.depp.api.ItemsResult.Default
        }

        val metricRenderer = metricResolver.resolve<T, com.netflix.depp.api.ServerElement<T>>(metric)
        return if (metricRenderer != null) {
            metricRenderer.addItems(
                router = this,
                parent = element,
                entity = metric,
                scope = context,
                modifier = Modifier
            )
        } else {
            // This single unkeyed item resolves the element again when it is composed, and with a
            // null result it draws FallbackFragment for the element's fragment data.
            context.item(
                key = null,
                contentType = "PinotFragmentRouter",
                content = {
                    RenderItem(
                        element = element,
                        metric = metric
                    )
                }
            )

            com.netflix.depp.api.ItemsResult.Default
        }
    }

    @Composable
    override fun <T : Fragment.Data> Render(
        element: com.netflix.depp.api.RenderContext,
        metric: com.netflix.depp.api.ServerElement<T>?,
        modifier: Modifier
    ) {
        if (metric == null) {
            return
        }

        val resultRenderer = metricResolver.resolve<T, com.netflix.depp.api.ServerElement<T>>(metric)
        if (resultRenderer != null) {
            resultRenderer.Render(
                router = this,
                parent = element,
                entity = metric,
                modifier = modifier
            )
        } else {
            FallbackFragment(element, metric.fragmentData())
        }
    }

    @Composable
    override fun <T : Fragment.Data> RenderItem(
        element: com.netflix.depp.api.RenderContext,
        metric: com.netflix.depp.api.ServerElement<T>?
    ) {
        // Item content gets a plain Modifier, so no caller modifier reaches elements rendered
        // through this path.
        Render(element, metric, Modifier)
    }
}
