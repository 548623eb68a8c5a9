/*
 * Implements StatsApi by forwarding each call and its arguments unchanged to the injected
 * StatsRecorder. All fetching, queuing and immediate submission therefore happens in that
 * recorder.
 */
package com.netflix.games.progression.stats

import com.netflix.games.Callback

class StatsClient(private val recorder: StatsRecorder) : StatsApi {
  override fun getAggregatedStat(name: String, callback: Callback<AggregatedStat>) {
    recorder.getAggregatedStat(name, callback)
  }

  override fun submitStatRecord(statRecord: StatRecord) {
    recorder.submitStatRecord(statRecord)
  }

  override fun submitStatRecordNow(statRecord: StatRecord, callback: Callback<SubmitStatRecordResult>) {
    recorder.submitStatRecordNow(statRecord, callback)
  }
}
