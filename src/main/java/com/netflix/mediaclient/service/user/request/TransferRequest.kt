/*
 * Sends the player claim-guest mutation with a token and turns the outcome into a
 * NetflixResult<String>, either the server's success message or a negative error code with a
 * message. Once the call returns, test flags from UserFeatureUtils can force an error before the
 * real payload is inspected. Otherwise the payload's __typename selects the error code and
 * message. Each of these errors is recorded with the transfer type through
 * UserFeatureUtils.logTransferError, but errors caught from the client are not.
 */
package com.netflix.mediaclient.service.user.request

import android.content.Context
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.model.game.mobile.TransferType
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.testing.UserFeatureUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerClaimGuestMutation as ClaimPlayerTransferMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementEventEnd
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementNotificationSelected
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementNotificationShown
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementReadReceipt
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementShowNotification
import com.netflix.nfgsdk.internal.graphql.data.type.ApiErrorMobile

class TransferRequest(
    private val context: Context,
    private val client: GraphQlClient,
    private val token: String,
    private val transferType: TransferType
) {
    /**
     * Only ApolloException is caught, and other exceptions propagate to the suspending caller;
     * because the mutation runs first, a failing call is reported from the catch block and no test
     * flag is consulted.
     */
    suspend fun execute(): NetflixResult<String> {
        return try {
            val response = client.mutate(ClaimPlayerTransferMutation(AchievementNotificationSelected(token)))

            val data = response.dataAssertNoErrors.ngpplayer_claimGuest

            // Errors forced by test configuration take precedence over the server response
            var fakeErrorType = -1
            var fakeErrorData: String? = "Transfer call failed due to test configuration"
            // Each flag returns at once, so the first one set wins: shouldFailTransfer gives -1,
            // the two guest flags -5101, the member flag -5102 and the claim flag -5103.
            if (UserFeatureUtils.shouldFailTransfer(context)) {
                UserFeatureUtils.logTransferError(transferType, fakeErrorType, fakeErrorData)
                return NetflixResult.withError(fakeErrorType, fakeErrorData)
            }
            fakeErrorType = -5101
            fakeErrorData = "PLAYER_TRANSFER_GUEST_INFO_MISSING"
            if (UserFeatureUtils.shouldFakeGuestInfoMissing(context)) {
                UserFeatureUtils.logTransferError(transferType, fakeErrorType, fakeErrorData)
                return NetflixResult.withError(fakeErrorType, fakeErrorData)
            }
            // The code and message are not reassigned after the previous check, so this flag
            // yields the same -5101 and PLAYER_TRANSFER_GUEST_INFO_MISSING result.
            if (UserFeatureUtils.shouldFakeGuestError(context)) {
                UserFeatureUtils.logTransferError(transferType,fakeErrorType, fakeErrorData)
                return NetflixResult.withError(fakeErrorType, fakeErrorData)
            }
            fakeErrorType = -5102
            fakeErrorData = "PLAYER_TRANSFER_MEMBER_INFO_MISSING"
            if (UserFeatureUtils.shouldFakeMemberInfoMissing(context)) {
                UserFeatureUtils.logTransferError(transferType, fakeErrorType, fakeErrorData)
                return NetflixResult.withError(fakeErrorType, fakeErrorData)
            }
            fakeErrorType = -5103
            fakeErrorData = "PLAYER_TRANSFER_CLAIM_ERROR"
            if (UserFeatureUtils.shouldFakeClaimError(context)) {
                UserFeatureUtils.logTransferError(transferType, fakeErrorType, fakeErrorData)
                return NetflixResult.withError(fakeErrorType, fakeErrorData)
            }

            // A null payload is reached only when no test flag is set, and it is reported before
            // any typename comparison.
            if (data == null) {
                UserFeatureUtils.logTransferError(
                    transferType,
                    -1,
                    "Empty response from server"
                )
                return NetflixResult.withError(-1, "Empty response from server")
            }

            // The typename string is compared with each generated type's name; for example, a
            // match with AchievementEventEnd.type.name yields -5103 with the onClaimGuestError
            // message, or PLAYER_TRANSFER_CLAIM_ERROR when that message is null.
            val typename = data.__typename
            return if (typename == AchievementReadReceipt.type.name) {
                val success = data.onClaimGuestSuccess?.message
                // The message is null when onClaimGuestSuccess is absent, and it is passed on as
                // is.
                NetflixResult<String>(success, null)
            } else if (typename == ApiErrorMobile.type.name) {
                fakeErrorType = -5101
                fakeErrorData = data.onGuestPlayerNotFound?.message?.let { it } ?: "PLAYER_TRANSFER_GUEST_INFO_MISSING"
                UserFeatureUtils.logTransferError(
                    transferType, fakeErrorType, fakeErrorData
                )
                NetflixResult.withError(fakeErrorType, fakeErrorData)

            } else if (typename == AchievementShowNotification.type.name) {
                fakeErrorType = -5101
                fakeErrorData = data.onGuestPlayerIsRegisteredMember?.message?.let { it } ?: "PLAYER_TRANSFER_GUEST_INFO_MISSING"
                UserFeatureUtils.logTransferError(
                    transferType, fakeErrorType, fakeErrorData
                )
                NetflixResult.withError(fakeErrorType, fakeErrorData)

            } else if (typename == AchievementNotificationShown.type.name) {
                fakeErrorType = -5102
                fakeErrorData = data.onCurrentPlayerIsAGuestError?.message.let { it } ?: "PLAYER_TRANSFER_MEMBER_INFO_MISSING"
                UserFeatureUtils.logTransferError(
                    transferType,fakeErrorType, fakeErrorData
                )
                NetflixResult.withError(fakeErrorType, fakeErrorData)

            } else if (typename == AchievementEventEnd.type.name) {
                fakeErrorType = -5103 // PLAYER_TRANSFER_CLAIM_ERROR
                fakeErrorData = data.onClaimGuestError?.message.let { it } ?: "PLAYER_TRANSFER_CLAIM_ERROR"
                UserFeatureUtils.logTransferError(
                    transferType, fakeErrorType, fakeErrorData
                )
                NetflixResult.withError(fakeErrorType, fakeErrorData)

            } else {
                fakeErrorType = -5103 // PLAYER_TRANSFER_CLAIM_ERROR
                fakeErrorData = "unknown error response from server"
                UserFeatureUtils.logTransferError(
                    transferType, fakeErrorType, fakeErrorData
                )
                NetflixResult.withError(fakeErrorType, fakeErrorData)

            }
        } catch (ex: ApolloException) {
            // The exception's localized message becomes the error text, and the code is -7 for
            // network failures or -1 for any other ApolloException.
            val error = when (ex) {
                is ApolloNetworkException -> -7 // Network error
                else -> -1
            }
            NetflixResult.withError(error, ex.localizedMessage)
        }
    }
}
