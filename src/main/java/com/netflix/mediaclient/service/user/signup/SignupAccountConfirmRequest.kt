/*
 * Sends the account-confirm signup mutation and turns its outcome into a sealed result. execute
 * runs the mutation with the stored flow token, profile token and input fields, asking for the
 * SQUARE_320 icon size. It then hands the response to handleResponse, which yields Success only
 * when both the flow state and the account object are present. Any exception raised while mutating
 * or handling is logged, reported as an identity error event, and mapped to a Failure whose status
 * marks either a network error or a bad response.
 */
package com.netflix.mediaclient.service.user.signup

import android.content.Context
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogEntry
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as ImageDimension
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields

/**
 * Implements the logic for NgpSignupAccountConfirmMutation GraphQL request
 */
class SignupAccountConfirmRequest(@JvmField var context: Context, @JvmField var client: GraphQlClient, @JvmField var flowToken: String, @JvmField var profileToken: String, private val inputFields: NGPSignupAccountConfirmInputFields) {
    /**
     * Must be called from a coroutine; it never rethrows an Exception, so callers only need to
     * branch on Success or Failure.
     */
    suspend fun execute(): SignupAccountConfirmResult =
        try {
            handleResponse(client.mutate(NgpSignupAccountConfirmMutation(flowToken, inputFields, ImageDimension.SQUARE_320, profileToken)))
        } catch (cause: Exception) {
            val logEntry = LogEntry()
            logEntry.setMessage("Exception during execute")
            logEntry.setThrowable(cause)
            // Uses the entry's own tag if it has one and the companion tag otherwise; the
            // exception is logged with its throwable when one is present, else only the message.
            val tag = logEntry.getTag() ?: SignupAccountConfirmLog.logTag
            val throwable = logEntry.getThrowable()
            val message = logEntry.getMessage()
            if (throwable != null) {
                Log.exception(tag, throwable, message)
            } else if (message != null) {
                Log.error(tag, message)
            }
            // Every exception defaults to the bad-response code, and only ApolloNetworkException
            // is reported as NETWORK_ERROR, so a parsing error, for example, still counts as a bad
            // response.
            var cpuId = StatusCode.NGP_SIGNUP_ACCOUNT_CONFIRM_BAD_RESPONSE
            if (cause is ApolloNetworkException) {
                cpuId = StatusCode.NETWORK_ERROR
            }
            // Log exception format
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    null,
                    ErrorDetails(
                        cpuId.name,
                        cpuId.toString(),
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.gamePlaySessionId,
                    NetflixPlatformProvider.gameSdkType,
                    null
                )
            )
            // failure() logs the status once more and wraps it with a null flow state.
            SignupAccountConfirmResult.Results.failure(status = NetflixStatus(cpuId))
        }

    private fun handleResponse(response: ApolloResponse<NgpSignupAccountConfirmMutation.Data>): SignupAccountConfirmResult {
        // Safe calls mean a response with no data or no ngpSignupAccountConfirm field gives null
        // here and falls into the failure branch below.
        val signupFlowState = response.data?.ngpSignupAccountConfirm?.signupFlowState
        val accountFields = response.data?.ngpSignupAccountConfirm?.account

        // The check is on the account object, but the value passed on is that account's
        // accountFields fragment, read again from the response.
        return if (signupFlowState != null && accountFields != null) {
            SignupAccountConfirmResult.Results.success(
                signupFlowState = signupFlowState,
                accountFields = response.data?.ngpSignupAccountConfirm?.account?.accountFields
            )
        } else {
            Log.error(SignupAccountConfirmLog.logTag, "NgpSignupAccountConfirmMutation is missing data")
            // Builds Failure directly rather than through failure(), so this case is logged only
            // by the line above.
            SignupAccountConfirmResult.Failure(status = CommonStatus.SIGNUP_CONFIRM_ERROR, signupFlowState = null)
        }
    }

    /**
     * Sealed so that a when over Success and Failure is exhaustive.
     */
    sealed interface SignupAccountConfirmResult {
        object Results {
            fun success(
                signupFlowState: SignupFlowState?,
                accountFields: AccountFields?
            ): SignupAccountConfirmResult {
                // handleResponse already guarantees a non-null flow state, so this branch only
                // matters for other callers of success().
                if (signupFlowState == null) {
                    Log.error(SignupAccountConfirmLog.logTag, "NgpSignupAccountConfirmMutation signupFlowState is missing")
                    return Failure(status = CommonStatus.SIGNUP_CONFIRM_ERROR, signupFlowState = null)
                }
                Log.debug(SignupAccountConfirmLog.logTag, "NgpSignupAccountConfirmMutation signupFlowState: $signupFlowState")
                return Success(signupFlowState, accountFields)
            }

            fun failure(status: Status): SignupAccountConfirmResult {
                Log.error(SignupAccountConfirmLog.logTag, "NgpSignupAccountConfirmMutation: onFailure $status")
                return Failure(status = status, signupFlowState = null)
            }
        }

        /**
         * Both fields are nullable, so holders of a Success must still null-check them.
         */
        data class Success(val signupFlowState: SignupFlowState?, val accountFields: AccountFields?) : SignupAccountConfirmResult

        data class Failure(val status: Status, val signupFlowState: SignupFlowState?) : SignupAccountConfirmResult
    }

    /**
     * Named companion that supplies the log tag used by every log call in this class.
     */
    companion object SignupAccountConfirmLog : LogTag("nf_signupAccountConfirmRequest")
}
