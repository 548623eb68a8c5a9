/*
 * Sends a list of stored stats to the server as one GraphQL mutation and turns the reply into one
 * result per stat, matched by position. Client failures become a StatsException with a coded
 * cause, while per-stat server outcomes become error or data results.
 */
package com.netflix.games.progression.stats.request

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.ResultHolder as RequestResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatsException
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.StatsHelpers
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.net.request.priority.RequestPriority
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.SubmitStatsBatchMutation as ParseError
import com.netflix.nfgsdk.internal.graphql.data.type.Presentation
import com.netflix.nfgsdk.internal.graphql.data.type.Session as StatArchivedError
import com.netflix.nfgsdk.internal.graphql.data.type.NGPStat_UnknownStatDefinitionError as StatNameNotFound
import com.netflix.nfgsdk.internal.graphql.data.type.NGPStat_SubmitStatValueAsIntSuccess as SubmitStatRecordResultSuccess
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import kotlinx.coroutines.runBlocking

internal class SubmitStatsBatchRequest(private val userAgent: UserAgent, private val stats: List<Stat>, private val requestId: String?) : StatsBatchRequest {
  private val presentations: List<Presentation>
  private val parseError: ParseError

  init {
    // Presentations keep the order of stats because toResults pairs response entry i with
    // stats[i]. Each total is narrowed to Int here.
    presentations = stats.map{ it -> Presentation(it.unit, it.total.toInt(), it.name)  }
    parseError = ParseError(presentations)
  }

  fun parseError(): ParseError = parseError


  @Throws(StatsException::class)
  override fun submit(): List<RequestResult<SubmitStatRecordResult>> {
    // runBlocking holds the calling thread until the mutation finishes, so submit returns results
    // synchronously.
    return runBlocking {
      Log.d(NTAG, "executing SubmitStatsBatchRequest")
      stats.forEach {  Log.d(NTAG, it.toString())}
      // Declared outside the try so the catch can inspect the server errors. dataAssertNoErrors
      // throws an ApolloException when the reply carries errors, which leaves response set for
      // that check.
      var response: ApolloResponse<ParseError.Data>? = null
      return@runBlocking try {

        response = userAgent.getGraphQLClient().mutate(
            parseError(),
            RequestPriority.NORMAL, requestId = requestId
        )

        // check if response has error field populated
        toResults(response.dataAssertNoErrors.values, response.traceId())
      } catch (e: ApolloException) {
        Log.e(NTAG, "ApolloException ${e.localizedMessage}")
        // -7 for network failures, -8 when the service reports itself unavailable
        val errorCode = if (e is ApolloNetworkException) {
          -7
        } else if (response?.errors?.isNotEmpty() == true &&
            response?.errors?.firstOrNull { it.extensions?.get("errorType") == "UNAVAILABLE" } != null) {
          -8
        } else {
          -1
        }
        // The original exception is kept as the cause so callers can still reach the underlying
        // failure.
        throw StatsException(errorCode, "SubmitStatsBatchRequest threw an exception", e)
      }
    }
  }

  private fun toResults(list: List<ParseError.SubmittedStatValue>?, requestId: String?): List<RequestResult<SubmitStatRecordResult>> {
    // Example: 3 submitted stats with 2 returned values give three -1 errors, because positions
    // can no longer be matched.
    if (list == null || list.size != stats.size) {
      Log.e(NTAG, "Result list size ${list?.size} does not match input list size ${stats.size}")
      return StatsHelpers.toResults(-1, stats, requestId)
    }
    val results = mutableListOf<RequestResult<SubmitStatRecordResult>>()
    list.indices.forEach { i ->
        when (list[i].typename) {
          SubmitStatRecordResultSuccess.type.name -> {
            val item = list[i].fragment.ngpstatSubmitstatvalueasintsuccess
            results.add(
                RequestResult(
                    NetflixResult.withData(
                        SubmitStatRecordResult(
                            StatsHelpers.toRecord(stats[i]),
                            item?.let{ AggregatedStat(it.statDefinitionName, it.aggregatedStatValue) }
                        )
                    ),
                    requestId
                )
            )
          }
          // Error messages quote the stat's unit field and use fixed codes: -3001 for an unknown
          // definition and -3003 for an archived one.
          StatNameNotFound.type.name -> results.add(RequestResult(NetflixResult.withError(-3001, "Stat name \"${stats[i].unit}\" not found"), requestId))
          StatArchivedError.type.name -> results.add(RequestResult(NetflixResult.withError(-3003, "Stat name \"${stats[i].unit}\" has been archived"), requestId))
          else -> {
            Log.e(NTAG, "Unknown typename: ${list[i].typename}")
            // Unrecognised typenames fall back to -1, quoting the stat's unit and total for
            // diagnosis.
            results.add(RequestResult(NetflixResult.withError(-1, "Unknown typename in response when submitting stat record {\"${stats[i].unit}\", ${stats[i].total}}"), requestId))
          }
        }
      }

    return results
  }

  companion object {
    /**
     * Tag used for every log line from this request.
     */
    private const val NTAG = "nf_SubmitStatBatchRequest"
  }
}
