/*
 * Starts an OAuth2 PKCE flow by sending a GraphQL mutation and packing the returned parameters
 * into a PkceResult. fetchPkceResult catches exceptions from the call and returns a result whose
 * statusCode tells success from failure. reportError logs the exception and sends a
 * SignedInFailedWithErrors event through the given ClLogger. The requestId goes with the mutation
 * and into every error event, so a failure can be matched to its request.
 */
package com.netflix.mediaclient.service.user.request

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEMutation as PkceMutation
import com.apollographql.apollo.exception.ApolloNetworkException
import java.util.UUID

/**
 * requestId defaults to a fresh random UUID per instance, so repeated fetches on one instance
 * share the same id.
 */
class PkceRequest(private val client: GraphQlClient, private val logger: ClLogger, private val requestId: String = UUID.randomUUID().toString()) {
  var mutation: PkceMutation = PkceMutation()

  /**
   * Equality and hashing cover all four fields, as a data class would. For example, two results
   * with the same status and all-null strings are equal, and both hash to statusCode.hashCode() *
   * 29791.
   */
  class PkceResult(val statusCode: StatusCode,
                   val codeChallenge: String?,
                   val state: String?,
                   val authorizationUrl: String?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PkceResult) return false

      if (statusCode != other.statusCode) return false
      if (codeChallenge != other.codeChallenge) return false
      if (state != other.state) return false
      if (authorizationUrl != other.authorizationUrl) return false

      return true
    }

    override fun hashCode(): Int {
      var result = statusCode.hashCode()
      result = 31 * result + (codeChallenge?.hashCode() ?: 0)
      result = 31 * result + (state?.hashCode() ?: 0)
      result = 31 * result + (authorizationUrl?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "PkceResult(statusCode=$statusCode, codeChallenge=$codeChallenge, state=$state, authorizationUrl=$authorizationUrl)"
    }
  }

  suspend fun fetchPkceResult(): PkceResult {
    return try {
      val apolloResponse = client.mutate(mutation, requestId = requestId)
      val response = apolloResponse.dataAssertNoErrors
      val payload = response.oAuth2PKCEInit.pkceParams
      // Only state and authorize_url are required, so a null codeChallenge still counts as OK.
      return if (payload.state != null && payload.authorize_url != null) {
        PkceResult(
          statusCode = StatusCode.OK,
          codeChallenge = payload.codeChallenge,
          state = payload.state,
          authorizationUrl = payload.authorize_url
        )
      } else {
        // The partial values are kept in the error result, and its toString goes into the reported
        // exception message.
        val result = PkceResult(
          statusCode = StatusCode.OAUTH2_PKCE_ERROR,
          codeChallenge = payload.codeChallenge,
          state = payload.state,
          authorizationUrl = payload.authorize_url
        )
        reportError(result.statusCode, IllegalStateException("Missing required fields in PKCE result $result"))
        result
      }
    } catch (e: Exception) {
      // Network failures become NETWORK_ERROR and everything else becomes OAUTH2_PKCE_ERROR. In
      // both cases no PKCE fields are returned.
      val code = if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.OAUTH2_PKCE_ERROR
      reportError(code, e)
      PkceResult(
        statusCode = code,
        codeChallenge = null,
        state = null,
        authorizationUrl = null
      )
    }
  }

  private fun reportError(code: StatusCode, exception: Exception) {
    Log.logException(TAG, exception, code.toString())
    logger.logEvent(
      SignedInFailedWithErrors(
        ErrorDetails(
          code.name,
          code.getValue().toString(),
          true,
          Log.getStackTraceString(exception),
          arrayOf("requestID=$requestId")
        ),
        AuthType.oAuth2
      )
    )
  }

  companion object {
    private const val TAG = "nf_OAuth2PkceRequest"
  }
}
