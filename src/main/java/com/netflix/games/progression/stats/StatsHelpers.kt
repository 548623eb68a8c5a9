/*
 * Converts between caller-facing StatRecord values, stored Stat rows, logging StatItems and
 * per-stat request results. It also supplies the shared helpers the stats code uses for new ids,
 * current time and the freshness window.
 */
package com.netflix.games.progression.stats

import com.netflix.cl.model.game.StatItem
import com.netflix.games.NetflixResult
import com.netflix.games.ResultHolder as RequestResult
import com.netflix.games.internal.Clock
import com.netflix.games.progression.stats.db.Stat
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Helpers for converting between the different stat types.
 */
internal class StatsHelpers {
  companion object Helper {
    /**
     * Six hours, which is 21,600,000 ms.
     */
    private val ttlMillis : Long = TimeUnit.HOURS.toMillis(6L)

    internal fun id() = UUID.randomUUID().toString()

    internal fun now() = Clock.currentTimeMillis()

    internal fun ttlMillis(): Long = ttlMillis

    /**
     * Each call mints a new random id, widens the Int value to Long and stamps the current clock
     * time.
     */
    internal fun toStat(statRecord: StatRecord, requestId: String): Stat {
      return Stat(id(), requestId,
          statRecord.name, statRecord.value.toLong(), now())
    }
    internal fun toRecord(stat: Stat): StatRecord {
      // Narrowing with toInt keeps only the low 32 bits of total, so totals outside the Int range
      // do not survive the round trip.
      return StatRecord(stat.unit, stat.total.toInt())
    }

    internal fun toStatItem(stat: Stat): StatItem {
      return StatItem(stat.unit, stat.name, stat.total.toInt().toString())
    }

    private fun toResult(code: Int?, statRecord: StatRecord, aggregatedStat: AggregatedStat?, requestId: String?) :
        RequestResult<SubmitStatRecordResult> {
      return if (code != null) {
        RequestResult(NetflixResult.withError(code), requestId)
      } else {
        RequestResult(NetflixResult.withData(SubmitStatRecordResult(statRecord, aggregatedStat)), requestId)
      }
    }

    /**
     * The same code applies to every stat, so a non-null code yields one error per stat, and an
     * empty list yields an empty result list.
     */
    internal fun toResults(code: Int?, statRecords: List<Stat>, requestId: String?) :
        List<RequestResult<SubmitStatRecordResult>> {
      val results = mutableListOf<RequestResult<SubmitStatRecordResult>>()
      statRecords.forEach { results.add(toResult(code, toRecord(it), aggregatedStat = null, requestId)) }
      return results
    }

    // a timestamp of 0 counts as fresh; otherwise the entry is fresh
    // until the ttl has passed since the timestamp
    internal fun isFresh(e: Stat): Boolean {
      // Example: a stat stamped at 1,000 stays fresh while now is below 21,601,000.
      return e.lastUpdated == 0L || now() < e.lastUpdated + ttlMillis()
    }
  }
}
