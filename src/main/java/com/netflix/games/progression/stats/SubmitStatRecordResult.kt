/*
 * The record that was submitted and, when present, the stat's server aggregate.
 */
package com.netflix.games.progression.stats

data class SubmitStatRecordResult(val submittedStat: StatRecord, val aggregatedStat: AggregatedStat?)
