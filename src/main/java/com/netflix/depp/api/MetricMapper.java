/*
 * Maps a fragment-typed metric model to its typed MetricResult.
 */
package com.netflix.depp.api;

import com.apollographql.apollo.api.Fragment;

public interface MetricMapper {
  <T extends Fragment.Data, U extends MetricModel<T>> MetricResult<T, U> toResult(MetricModel<T> metricModel);
}
