package com.netflix.games.progression.stats.request

import com.netflix.games.ResultHolder
import com.netflix.games.progression.stats.SubmitStatRecordResult

/**
 * One upload of stored stats (SubmitStatsBatchRequest): one result per stat, in the stats' order.
 */
internal interface StatsBatchRequest {
    fun submit(): List<ResultHolder<SubmitStatRecordResult>>
}
