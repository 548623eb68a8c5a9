/*
 * Fetches the current account over GraphQL and turns it into a UserAgent.RefreshAccountResult.
 * execute queries RefreshAccountQuery with a 320 square profile icon size and maps the account
 * fields through AccountHelper into an OK result. A missing account or any thrown exception
 * becomes an error result from errorResult, which logs an identity ErrorOccurred event and returns
 * the status with null account data. Only ApolloNetworkException becomes NETWORK_ERROR, and every
 * other failure is INTERNAL_ERROR.
 */
package com.netflix.mediaclient.service.user.requests

import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as ImageSize

class RefreshAccountRequest(private val graphQlClient: GraphQlClient) {
    suspend fun execute(): UserAgent.RefreshAccountResult {
        try {

            var response = graphQlClient.query(
                RefreshAccountQuery(ImageSize.SQUARE_320)
            )

            // dataAssertNoErrors throws when the response has GraphQL errors or no data, so those
            // cases go to the catch block and end as INTERNAL_ERROR rather than a partial result.
            val composite: RefreshAccountQuery.Data =
                response.dataAssertNoErrors

            val presence = composite.account

            if (presence != null) {
                val data = AccountHelper.toAccountData(presence.accountFields)
                return UserAgent.RefreshAccountResult(StatusCode.OK, data)
            } else {
                // A response with valid data but a null account still counts as a failure and logs
                // an error event.
                return errorResult(StatusCode.INTERNAL_ERROR)
            }


        } catch (e: Exception) {
            Log.e("nf_refreshaccountrequest", e.localizedMessage ?: "Refresh Failed.", e)
            var status = StatusCode.INTERNAL_ERROR
            if (e is ApolloNetworkException) {
                status = StatusCode.NETWORK_ERROR
            }
            return errorResult(status)
        }
    }
    companion object {
        /**
         * ErrorDetails gets the numeric status value first and the enum name second.
         */
        private fun errorResult(statusCode: StatusCode): UserAgent.RefreshAccountResult {
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    null,
                    ErrorDetails(statusCode.value.toString(), statusCode.name, null, null, null),
                    NetflixPlatformProvider.gamePlaySessionId,
                    NetflixPlatformProvider.gameSdkType,
                    null
                )
            )
            return UserAgent.RefreshAccountResult(statusCode, null)
        }
    }
}
