/*
 * Fetches a stat's aggregate, or submits a record, either with no reply or now with its result.
 */
package com.netflix.games.progression.stats

import com.netflix.games.Callback

interface StatsApi {
  fun getAggregatedStat(name: String, callback: Callback<AggregatedStat>)

  fun submitStatRecord(statRecord: StatRecord)

  fun submitStatRecordNow(statRecord: StatRecord, callback: Callback<SubmitStatRecordResult>)
}
