/*
 * Sends one SSO login mutation through the GraphQL client and sorts the ngpSsoLogin answer by its
 * GraphQL type name into a success, a failure or an unrecognised reply. Transport errors, errors
 * while reading the response and unusable answers all go to errorResult. errorResult logs, sends a
 * SignedInFailedWithErrors analytics event and returns a result with no account data. A failure
 * answer maps its cause through errorStatus and logs its own event instead. Only the success
 * branch returns AccountData with SUCCESS.
 */
package com.netflix.mediaclient.service.user

import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.SsoLoginMutation as ConsumeSsoMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.SavePlayerHandleError
import com.netflix.nfgsdk.internal.graphql.data.type.ServePlayerAutoGenHandle
import com.netflix.nfgsdk.internal.graphql.data.type.ShowParentalGateEnd
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one single-sign-on token exchange and turns every outcome, thrown exceptions other than
 * cancellation included, into an SSOLoginResult.
 */
class SsoLoginFlow(
    private val token: String,
    private val extra: String?,
    private val client: GraphQlClient,
    private val logger: ClLogger,
) {
    /**
     * Public and mutable, so consumeSso sends whatever mutation this holds when it is called; by
     * default it is built once from token and extra with the SQUARE_320 icon size.
     */
    @JvmField
    var mutation: ConsumeSsoMutation =
        ConsumeSsoMutation(token, ImageSize.SQUARE_320, extra)

    /**
     * The exception is null when the reply was readable but unusable, such as a missing success or
     * failure fragment or an unknown type name.
     */
    private fun errorResult(exception: Exception?): SSOLoginResult {
        val message = exception?.localizedMessage ?: ""
        Log.error("nf_sso_ConsumeSSO", message, exception)
        // An ApolloNetworkException gives NETWORK_ERROR; any other exception, or null, gives
        // GENERIC_FAILURE.
        val status = if (exception is ApolloNetworkException) {
            NetflixStatus(StatusCode.NETWORK_ERROR)
        } else {
            CommonStatus.GENERIC_FAILURE
        }
        // With no exception or no message, the chosen code's name is used, so the event always
        // carries some text.
        val statusMessage = exception?.message ?: status.statusCode.name
        val cause = SignedInFailedWithErrors(
            ErrorDetails(
                statusMessage,
                status.statusCode.value.toString(),
                null,
                exception?.stackTraceToString(),
                null
            ),
            AuthType.sso
        )

        // Each path reaches exactly one logEvent, either here or in the failure branch, which does
        // not call this method.
        logger.logEvent(cause)
        return SSOLoginResult(null, status)
    }

    /**
     * Two separate try blocks keep request failures and response-reading failures apart, but both
     * end in errorResult.
     */
    suspend fun consumeSso(): SSOLoginResult {
        val result = try {
            client.mutate(
                mutation,
                requestUserTokens = false,
            )
        } catch (e: CancellationException) {
            // Kotlin's CancellationException is an Exception, so without this rethrow the next
            // catch would turn coroutine cancellation into an error result.
            throw e
        } catch (e: Exception) {
            return errorResult(e)
        }

        return try {
            // dataAssertNoErrors throws when the response has GraphQL errors or no data, and the
            // outer catch turns that into errorResult with the exception.
            val data = result.dataAssertNoErrors
            val serviceTicket = data.ngpSsoLogin
            // The kind of answer is told apart by its GraphQL type name.
            val kind = serviceTicket?.__typename
            // A null ngpSsoLogin gives a null kind, which falls to the else branch.
            when (kind) {
                ShowParentalGateEnd.type().name -> {
                    val success = data.ngpSsoLogin?.onNgpSsoLoginSuccess
                    if (success != null) {
                        // If AccountHelper throws, the outer catch returns errorResult with that
                        // exception.
                        val profileMetadata = AccountHelper.toAccountData(success.account.accountFields)
                        SSOLoginResult(
                            profileMetadata,
                            CommonStatus.SUCCESS
                        )
                    } else {
                        errorResult(null)
                    }
                }

                ServePlayerAutoGenHandle.type().name -> {
                    val error = data.ngpSsoLogin?.onNgpSsoLoginFailure
                    if (error != null) {
                        // For example, TOKEN_INVALID gives CONSUME_SSO_TOKEN_INVALID, carrying the
                        // localized server text if there is any.
                        val status = errorStatus(error.cause, error.localizedString)
                        Log.warn(
                            "nf_sso_ConsumeSSO",
                            "got error. cause=${error.cause.rawValue} status=$status"
                        )
                        // Unlike errorResult, this event carries the cause's enum name and no
                        // stack trace.
                        val cause = SignedInFailedWithErrors(
                            ErrorDetails(
                                error.cause.name,
                                status.statusCode.value.toString(),
                                null,
                                null,
                                null
                            ),
                            AuthType.sso
                        )

                        logger.logEvent(cause)

                        SSOLoginResult(null, status)
                    } else {
                        errorResult(null)
                    }
                }

                else -> {
                    Log.warn("nf_sso_ConsumeSSO", "Unknown return type ${data.ngpSsoLogin?.__typename}")
                    errorResult(null)
                }
            }
        } catch (e: Exception) {
            return errorResult(e)
        }
    }

    /**
     * accountData is non-null only on the success path.
     */
    data class SSOLoginResult(
        val accountData: AccountData?,
        val status: Status,
    )

    companion object {
        /**
         * The INELIGIBLE, TOKEN_INVALID and APP_UPDATE_REQUIRED causes have their own codes. Any
         * other value maps to USER_SIGNIN_FAILURE_DEFAULT.
         */
        private fun errorStatus(code: SavePlayerHandleError, detail: ConsumeSsoMutation.LocalizedString?) =
            when (code) {
                SavePlayerHandleError.INELIGIBLE -> NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)
                SavePlayerHandleError.TOKEN_INVALID -> NetflixStatus(StatusCode.CONSUME_SSO_TOKEN_INVALID)
                SavePlayerHandleError.APP_UPDATE_REQUIRED -> NetflixStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
                else -> NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT)
            }.also {
                // Text is attached and marked for display only when both detail and its value are
                // non-null; otherwise the status keeps its default message.
                detail?.value?.let { message ->
                    it.setMessage(message)
                    it.setDisplayMessage(true)
                }
            }
    }
}
