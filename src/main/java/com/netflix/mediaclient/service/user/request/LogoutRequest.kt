/*
 * Sends the logout mutation on the IO dispatcher and turns its outcome into a Status. logout
 * suspends until the mutation finishes. handleLogoutResult maps the returned result by its
 * __typename. Any thrown error is mapped to a failure status, which reportStatus logs as an
 * ErrorOccurred identity event and returns. One mutation instance is built per request object and
 * reused on each call.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLogoutMutation as LogoutMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLogoutSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLogoutFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogoutRequest(private val client: GraphQlClient) {
  private val mutation = LogoutMutation()

  suspend fun logout(): Status {
    return withContext(Dispatchers.IO) {
      try {
        // dataAssertNoErrors throws when the response has GraphQL errors or no data, so those
        // cases also reach the catch block.
        val apolloResponse = client.mutate(mutation, requestUserTokens = true)
        val response = apolloResponse.dataAssertNoErrors
        handleLogoutResult(response.ngpLogout)
      } catch (e: Throwable) {
        Log.error(TAG, "ApolloException "+e.localizedMessage)
        // A network failure becomes NET_GENERAL_NETWORK_ERROR, and every other throwable,
        // including GraphQL errors raised by dataAssertNoErrors, becomes MSL_LOGOUT_FAILED.
        var status = StatusCode.MSL_LOGOUT_FAILED
        if (e is ApolloNetworkException) {
          status = StatusCode.NET_GENERAL_NETWORK_ERROR
        }
        reportStatus(NetflixStatus(status))
      }
    }
  }

  companion object {
    private const val TAG = "nf_service_user_logoutrequest"

    // The response's __typename tells which result type the server returned
    private fun handleLogoutResult(result: LogoutMutation.NgpLogout?): Status {
      // Success only when the type name matches NGPLogoutSuccess's. A null result falls through to the
      // last branch.
      val status = if (result?.__typename == NGPLogoutSuccess.type.name) {
        Log.info(TAG, "Logout successful with message: ${result?.onNGPLogoutSuccess?.message}")
        CommonStatus.OK
      } else if (result?.__typename == NGPLogoutFailure.type.name) {
        Log.errorFormat(TAG, "Logout failed: %s", result?.onNGPLogoutFailure?.reason)
        val status =  CommonStatus.LOGOUT_FAILED
        logErrorEvent(status)
        status
      } else {
        Log.error(TAG, "Login failed: unknown return type: ${result?.__typename}")
        // An unrecognized or null result also yields LOGOUT_FAILED, but unlike the failure branch
        // it logs no analytics event.
        CommonStatus.LOGOUT_FAILED
      }

      return status ?: CommonStatus.INTERNAL_ERROR
    }
    private fun logErrorEvent(status: Status) {
      // The first ErrorDetails field holds the numeric status value and the second holds its name.
      // The game session and SDK type are read from NetflixPlatformProvider.
      Logger.logEvent(ErrorOccurred(
        null,
        ErrorType.identity,
        null,
        ErrorDetails(
          status.getStatusCode().getValue().toString(),
          status.getStatusCode().name,
          null,
          null,
          null
        ),
        NetflixPlatformProvider.gamePlaySessionId,
        NetflixPlatformProvider.gameSdkType,
        null
      ))
    }
  }

  fun reportStatus(status: Status): Status {
    logErrorEvent(status)
    return status
  }
}
