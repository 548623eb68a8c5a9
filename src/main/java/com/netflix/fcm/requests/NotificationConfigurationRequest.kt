/*
 * Runs the notifications-configuration GraphQL query and turns its answer into an SdkResult of
 * FirebaseCredentials or a failure status. fetch branches on the __typename of the firebaseConfig
 * field. A config type is mapped to credentials, the not-found type gets its own status code, and
 * any other value, including a null one, becomes an internal error. Every failure path, thrown
 * exceptions included, goes through the companion's failure helper, which logs before building the
 * result.
 */
package com.netflix.fcm.requests

import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.fcm.FirebaseCredentials
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NotificationsConfiguration as NotificationsConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGPMessaging_FirebaseConfig
import com.netflix.nfgsdk.internal.graphql.data.type.NGPMessaging_FirebaseConfigNotFoundError

/**
 * Fetches the notifications configuration and, if set up, the account's
 * [FirebaseCredentials].
 */
class NotificationConfigurationRequest(private val client: GraphQlClient) {
  /**
   * The query object is built once per request instance and reused by every fetch call.
   */
  private val collector = NotificationsConfigurationQuery()

  suspend fun fetch(): com.netflix.games.internal.SdkResult<FirebaseCredentials> {
    try {
      // Any exception thrown while querying, network failures included, is handled by the catch
      // block below instead of escaping fetch.
      val response = client.query(collector).dataAssertNoErrors

      // A null response or a null field along this chain makes the subject null, which matches
      // neither type name and falls to else, giving for example the message "returned unknown
      // type: null".
      return when (response?.ngpCurrentGameNotificationsConfiguration?.firebaseConfig?.__typename) {
        NGPMessaging_FirebaseConfig.type.name -> {
          // The type name can match while this fragment is still null; the elvis branch then
          // reports INTERNAL_ERROR.
          response?.ngpCurrentGameNotificationsConfiguration?.firebaseConfig?.onNGPMessaging_FirebaseConfig?.let { queryResult ->
            com.netflix.games.internal.SdkResult.success(
              FirebaseCredentials(
                apiKey = queryResult.clientInfo.currentApiKey,
                applicationId = queryResult.clientInfo.mobileSdkAppId,
                projectId = queryResult.projectInfo.projectId,
                senderId = queryResult.projectInfo.projectNumber
              )
            )
          } ?: failure(
            statusCode = StatusCode.INTERNAL_ERROR,
            errorMessage = "NotificationsConfigurationQuery firebase config is null"
          )
        }
        /** If the account does not have [FirebaseCredentials] set up, the query will return this type. */
        NGPMessaging_FirebaseConfigNotFoundError.type.name -> failure(
          statusCode = StatusCode.NOTIFICATION_FIREBASE_CREDENTIALS_NOT_FOUND,
          errorMessage = response?.ngpCurrentGameNotificationsConfiguration?.firebaseConfig?.onNGPMessaging_FirebaseConfigNotFoundError?.detail.toString()
        )
        else -> failure(
          statusCode = StatusCode.INTERNAL_ERROR,
          errorMessage = "NotificationsConfigurationQuery returned unknown type: ${response?.ngpCurrentGameNotificationsConfiguration?.firebaseConfig?.__typename}"
        )
      }
    } catch (e: Exception) {
      // Only ApolloNetworkException is reported as NETWORK_ERROR; every other exception is
      // reported as INTERNAL_ERROR.
      val statusCode = when (e) {
        is ApolloNetworkException -> StatusCode.NETWORK_ERROR
        else -> StatusCode.INTERNAL_ERROR
      }
      // The message may be null, and toString then yields the text "null" as the error reason.
      return failure(statusCode, e.message.toString(), cause = e)
    }
  }

  companion object {
    /**
     * When a cause is given it is logged with the exception, otherwise as plain text, and the
     * status and message are then wrapped in a failed SdkResult.
     */
    private fun failure(
      statusCode: StatusCode,
      errorMessage: String,
      cause: Exception? = null
    ): com.netflix.games.internal.SdkResult<FirebaseCredentials> {
      if (cause != null) {
        Log.errorWithCause("nf_NotificationConfigurationRequest", cause, errorMessage)
      } else {
        Log.error("nf_NotificationConfigurationRequest", errorMessage)
      }

      return com.netflix.games.internal.SdkResult.failure(
        errorCode = statusCode,
        errorReason = errorMessage
      )
    }
  }
}
