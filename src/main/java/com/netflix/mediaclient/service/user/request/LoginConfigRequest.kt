/*
 * Fetches the login configuration over GraphQL on an IO coroutine and hands it to a Callback.
 * loadConfig runs the query. handleConfig then checks that the data, its ngpLoginConfiguration and
 * its countries are all present, and only then calls onConfig. Any gap calls onError with a
 * bad-response status. Exceptions thrown before validation are mapped to a status, logged as a
 * SignedInFailedWithErrors event and sent to onError by reportFailure.
 */
package com.netflix.mediaclient.service.user.request

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.apollographql.apollo.exception.ApolloNetworkException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginConfigRequest(var context: Context, val client: GraphQlClient, private val callback: Callback) {

  interface Callback {
    fun onConfig(data: NgpLoginConfigurationQuery.Data?)
    fun onError(status: Status)
  }

  fun loadConfig() {
    // Each call starts its own scope on the IO dispatcher, so the callback methods run on a
    // background thread.
    CoroutineScope(Dispatchers.IO).launch {
      var handling = false
      try {
        val query = NgpLoginConfigurationQuery()
        val data = client.query(query)
        val config = data.data
        // This is set before validation so that an exception thrown inside handleConfig or a
        // callback is only logged and not reported again as a failure.
        handling = true
        handleConfig(config)
      } catch (e: Exception) {
        Log.error(TAG, "Exception "+e.localizedMessage)
        if (handling) {
          return@launch
        }
        var status = StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE
        // Network failures get NETWORK_ERROR, and any other exception from the query counts as a
        // bad response.
        if (e is ApolloNetworkException) {
          status = StatusCode.NETWORK_ERROR
        }
        reportFailure(NetflixStatus(status))
      }
    }
  }

  private fun reportFailure(status: Status) {
    Log.error(TAG, "NgpSSOLoginRequest: onFailure $status")
    Logger.logEvent(SignedInFailedWithErrors(
      ErrorDetails(
      status.getStatusCode().name,
      status.getStatusCode().getValue().toString(),
      null,
      null,
      null
      ),
      AuthType.password
    ))
    callback.onError(status)
  }

  private fun handleConfig(data: NgpLoginConfigurationQuery.Data?) {
    // These validation failures call onError directly and skip the analytics event that
    // reportFailure logs.
    if (data == null) {
      Log.error(TAG, "NgpLoginConfigurationResponse is missing data")
      callback.onError(CommonStatus.NGP_LOGIN_CONFIG_BAD_RESPONSE)
      return
    } else if (data.ngpLoginConfiguration == null) {
      Log.error(TAG, "NgpLoginConfigurationResponse is missing acquisitionLoginConfiguration")
      callback.onError(CommonStatus.NGP_LOGIN_CONFIG_BAD_RESPONSE)
      return
    }
    Log.debug(TAG, "NgpLoginConfigurationResponse ngpLoginConfiguration=${data.ngpLoginConfiguration}")
    if (data.countries == null) {
      Log.error(TAG, "NgpLoginConfigurationResponse are missing in countries")
      callback.onError(CommonStatus.NGP_LOGIN_CONFIG_BAD_RESPONSE)
      return
    }
    callback.onConfig(data)
  }

  companion object {
    private const val TAG = "nf_loginConfig"
  }
}
