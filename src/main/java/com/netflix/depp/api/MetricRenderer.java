/*
 * Renders a metric model with Compose in four ways: directly with a Modifier, as items added to a
 * LazyListScope that return a LazyItemsResult, as a single item, or as a lazy list driven by a
 * LazyListState. The Composer and trailing int are the parameters Compose passes to composable
 * functions.
 */
package com.netflix.depp.api;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.apollographql.apollo.api.Fragment;

public interface MetricRenderer {
  <T extends Fragment.Data> void render(MetricsContext context, MetricModel<T> model, Modifier modifier, Composer composer, int i);

  <T extends Fragment.Data> LazyItemsResult addItems(MetricsContext context, LazyListScope scope, MetricModel<T> model);

  <T extends Fragment.Data> void renderItem(MetricsContext context, MetricModel<T> model, Composer composer, int i);

  <T extends Fragment.Data> void renderLazyList(MetricsContext context, MetricModel<T> model, LazyListState lazyListState, Composer composer, int i);
}
