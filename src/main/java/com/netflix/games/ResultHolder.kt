package com.netflix.games

/**
 * @param result the result of the Netflix operation
 * @param traceId the trace id of the call
 */
internal data class ResultHolder<T: Any>(
  internal val result: NetflixResult<T>,
  internal val traceId: String?
)
