/*
 * Sends one GraphQL mutation that reports settingId, with the given action-sheet start as its
 * scope, and turns the reply into a NetflixResult. As in the logging-envelope sender, an
 * ApolloException thrown while sending returns at once. The reply is then dispatched on its
 * GraphQL typename, with a second catch for failures while reading the data. Success needs the
 * SummarizeSocialDB type carrying an id equal to settingId; every other outcome is a failure.
 */
package com.netflix.games.social.network

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.UpdatePresenceIdMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresenceUpdated
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetEnd
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeSocialDB

private const val SDK_ERROR_NETWORK = -7

private const val SDK_ERROR_UNKNOWN = -1

private const val SDK_ERROR_PRESENCE_ID_UPDATE = -6301

/**
 * Sends a presence id update through a GraphQL mutation.
 */
class PresenceIdUpdater(
    private val client: GraphQlClient,
    private val settingId: String,
    private val start: SocialPresentActionSheetStart){
    suspend fun update(): NetflixResult<SocialOperationResult>{
        val updatePresenceIdResponse = try {
            val presentActionSheetMutation = UpdatePresenceIdMutation(SocialPresenceUpdated(setting = settingId, scope = start))
            client.mutate(presentActionSheetMutation)
        } catch (e: ApolloException) {
            return NetflixResult.withError(
                if (e is ApolloNetworkException) SDK_ERROR_NETWORK else SDK_ERROR_UNKNOWN,
                e.localizedMessage
            )
        }

        return try {
            // dataAssertNoErrors throws an ApolloException on GraphQL errors or missing data, and
            // the outer catch maps it to -7 for network failures and -1 otherwise.
            val updatePresenceIdResponseWrapper = (updatePresenceIdResponse.dataAssertNoErrors as UpdatePresenceIdMutation.Data).result()
            when (updatePresenceIdResponseWrapper.typename()) {
                SummarizeSocialDB.type.name -> {
                    return updatePresenceIdResponseWrapper.onSummarizeSocialDB()?.id()?.let {
                        // For example, settingId "a" echoed back as "b" fails with -1, while an
                        // echoed "a" succeeds; a null fragment or id also gives -1.
                        if (it != settingId) {
                            SystemMetrics.failure(
                                SDK_ERROR_UNKNOWN,
                                "Success but setting id response from server is different than expected"
                            )
                        } else {
                            SystemMetrics.success(it)
                        }
                    }
                  ?: SystemMetrics.failure(SDK_ERROR_UNKNOWN, "Success but setting id response from server is null")
                }
                // An end type is a refusal from the server and gives -6301 with its message; any
                // unrecognised type also gets -6301, with a fixed text.
                SocialPresentActionSheetEnd.type.name -> {
                    return SystemMetrics.failure(SDK_ERROR_PRESENCE_ID_UPDATE,
                        updatePresenceIdResponseWrapper.onSocialPresentActionSheetEnd()?.message())
                }
                else -> {
                    return  SystemMetrics.failure(SDK_ERROR_PRESENCE_ID_UPDATE,
                        "unknown error response from server")
                }
            }
        } catch (e: ApolloException) {
            NetflixResult.withError(
                if (e is ApolloNetworkException) SDK_ERROR_NETWORK else SDK_ERROR_UNKNOWN,
                e.localizedMessage
            )
        }
    }
}
