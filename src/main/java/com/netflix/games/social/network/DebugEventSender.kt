/*
 * Runs one GraphQL mutation for a single id and turns the reply into a NetflixResult. send builds
 * the mutation, awaits it through the client, then branches on the typename of the result object:
 * one type yields success carrying its friend id, and the others yield failures with fixed
 * negative codes and the server's message. Apollo exceptions are caught and turned into plain
 * errors.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.CpuFrequencyMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.DebugEvent
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteAction
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEvent
import com.netflix.nfgsdk.internal.graphql.data.type.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.type.GameAppVersion
import com.netflix.nfgsdk.internal.graphql.data.type.UserInput
import com.netflix.nfgsdk.internal.graphql.data.type.WiredConnection

/** Sends a [CpuFrequencyMetricsCollector] mutation for [id] and maps its typed response. */
class DebugEventSender(private val client: GraphQlClient, private val id: String) {
  /** The success type carries the friend id; every other response type maps to its own error code. */
  suspend fun send(): NetflixResult<SocialOperationResult> {
    try {
      val mutation = CpuFrequencyMetricsCollector(DebugEvent(id))
      val response = client.mutate(mutation)
      // A null result returns at once as a plain NetflixResult error with code -1, skipping the
      // SystemMetrics mapping below.
      val data =
          response.dataAssertNoErrors.result
              ?: return NetflixResult.withError(-1, "Empty response from server")

      return when (data.typename) {
        DiscreteAction.type.name -> {
          val friendId = data.onDiscreteAction?.friendId
          // The type matched but the fragment or its friend id was absent, so this is still
          // reported as a failure.
          if (friendId != null) {
            SystemMetrics.success(friendId)
          } else {
            SystemMetrics.failure(-1, "Null friends id response from server")
          }
        }
        GameAppVersion.type.name -> {
          SystemMetrics.failure(-6101, data.onGameAppVersion?.message)
        }
        EngagementState.type.name -> {
          SystemMetrics.failure(-6102, data.onEngagementState?.message)
        }
        DiscreteEvent.type.name -> {
          SystemMetrics.failure(-6104, data.onDiscreteEvent?.message)
        }
        WiredConnection.type.name -> {
          SystemMetrics.failure(-6113, data.onWiredConnection?.message)
        }
        UserInput.type.name -> {
          SystemMetrics.failure(-6114, data.onUserInput?.message)
        }
        else -> {
          SystemMetrics.failure(-6104, "unknown error response from server")
        }
      }
    } catch (e: ApolloException) {
      // dataAssertNoErrors throws an ApolloException when GraphQL errors come back, so those land
      // here as -1. A transport failure is an ApolloNetworkException and gives -7.
      val errorCode = if (e is ApolloNetworkException) -7 else -1
      return NetflixResult.withError(errorCode, e.localizedMessage)
    }
  }
}
