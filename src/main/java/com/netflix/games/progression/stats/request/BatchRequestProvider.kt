/*
 * Hands out the batch request used to submit a list of stats.
 */
package com.netflix.games.progression.stats.request

import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.service.user.UserAgent

internal class BatchRequestProvider {

  companion object Factory {
    private var cached: StatsBatchRequest? = null

    fun create(userAgent: UserAgent, stats: List<Stat>, requestId: String?) : StatsBatchRequest {
      // When cached is set it is returned as-is and the given agent, stats and request id are not
      // used; otherwise a new SubmitStatsBatchRequest is built from them.
      return cached ?: SubmitStatsBatchRequest(userAgent, stats, requestId)
    }

    fun cached() : StatsBatchRequest? {
      return cached
    }
  }
}
