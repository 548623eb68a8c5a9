package com.netflix.games

/**
 * A backend call's result with the id the backend gave its answer (the response's trace id), for
 * the end-of-call events.
 */
data class ResultWithRequestId<T>(val result: NetflixResult<T>, val requestId: String?)
