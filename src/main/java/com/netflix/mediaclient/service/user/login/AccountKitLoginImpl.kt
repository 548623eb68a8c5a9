/*
 * Builds one login mutation from the supplied login parameters and user id, sends it through the
 * GraphQL client on the IO dispatcher, and turns the reply into a LoginResult. getLoginData is the
 * entry point: it calls the client with retries, passes the raw response to logIfError, and then
 * hands the accountLogin payload to convert. logIfError reports an ErrorOccurred event only when
 * the response carries GraphQL errors. convert branches on the payload's __typename to produce an
 * account, a failure status or a signup-required marker. statusFor is shared by both paths, so
 * logging and conversion derive the same status from an error code, and Apollo exceptions become a
 * status instead of propagating.
 */
package com.netflix.mediaclient.service.user.login

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.ImageSize
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountDataMapper
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation as AccountLoginMutation
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailure as AccountLoginError
import com.netflix.nfgsdk.internal.graphql.data.type.MaturityLevel as AccountLoginSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeStatDB as AccountSignupRequired
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as ImageSizeType
import com.netflix.nfgsdk.internal.graphql.data.type.LoginContextInput
import com.netflix.nfgsdk.internal.graphql.data.type.Exclusive as LoginCredentialsInput
import com.netflix.nfgsdk.internal.graphql.data.type.InputKind as LoginErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the account login mutation and converts its response into a [LoginResult].
 */
class AccountKitLoginImpl(client: GraphQlClient, loginParams: LoginParams.Account, userId: String) {

    private val client = client

    private val userId = userId

    /**
     * The mutation is built once at construction, so every getLoginData call on this instance
     * resends the same credentials and context. Null optional inputs become absent through
     * presentIfNotNull, and a null image size falls back to the value of SIZE_320 before
     * safeValueOf maps it to the request type.
     */
    private val mutation = AccountLoginMutation(
        LoginCredentialsInput(
            loginParams.userLoginId(),
            loginParams.password(),
            Optional.presentIfNotNull(loginParams.countryCode())
        ),
        LoginContextInput(
            Optional.presentIfNotNull(loginParams.authContext()),
            Optional.presentIfNotNull(loginParams.deviceContext()),
            Optional.presentIfNotNull(loginParams.clientContext())
        ),
        ImageSizeType.safeValueOf(
            loginParams.imageSize()?.value() ?: ImageSize.SIZE_320.value()
        ),
        userId
    )

    /**
     * Switches to Dispatchers.IO for the network call. Only ApolloException is caught here, so any
     * other exception still reaches the caller.
     */
    suspend fun getLoginData(): LoginResult = withContext(Dispatchers.IO) {
        try {
            // Logging runs before conversion, so a response that has both errors and data is
            // reported and is still converted into a result.
            client.mutate(mutation, retryOnFailure = true).also {
                logIfError(it)
            }.let { (it.data?.accountLogin).convert() }
        } catch (e: ApolloException) {
            Log.e(TAG, "ApolloException " + e.localizedMessage)
            // Only ApolloNetworkException maps to NET_GENERAL_NETWORK_ERROR. Any other
            // ApolloException, such as a failure to read the response, maps to
            // USER_SIGNIN_AUI_DGS_BAD_RESPONSE, and the account is null in both cases.
            val code = if (e is ApolloNetworkException) {
                StatusCode.NET_GENERAL_NETWORK_ERROR
            } else {
                StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE
            }
            LoginResult(status = NetflixStatus(code), account = null)
        }
    }

    private fun logIfError(response: ApolloResponse<AccountLoginMutation.Data>) {
        // Nothing is logged unless the response has GraphQL errors.
        if (response.hasErrors()) {
            val responseMsg = response.data
            val statusName = responseMsg?.accountLogin
            val errorName = statusName?.__typename
            // The status starts as UNKNOWN_FAILURE and is refined from the payload typename. The
            // event then carries that status code's name and numeric value together with the
            // stringified error list.
            var status: Status = CommonStatus.UNKNOWN_FAILURE
            // A success typename that arrives alongside errors is still logged, with status OK.
            if (errorName == AccountLoginSuccess.type.name) {
                status = CommonStatus.OK
            } else if (errorName == AccountLoginError.type.name) {
                val errors = statusName?.onLoginError
                // If onLoginError is null, the status stays UNKNOWN_FAILURE.
                errors?.let { status = statusFor(it.errorCode, it.errorMessage) }
            }
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.identity,
                    null,
                    ErrorDetails(
                        status.statusCode().name,
                        status.statusCode().value().toString(),
                        null,
                        response.errors.toString(),
                        null
                    ),
                    NetflixPlatformProvider.INSTANCE.getGamePlaySessionId(),
                    NetflixPlatformProvider.INSTANCE.getGameSdkType(),
                    null
                )
            )
        }
    }

    /**
     * A null receiver means the server returned no accountLogin payload at all, which yields
     * UNKNOWN_FAILURE.
     */
    private fun AccountLoginMutation.AccountLogin?.convert(): LoginResult =
        when (val loginResponse = this) {
            null -> {
                Log.e(TAG, "Login failed: no data from server")
                LoginResult(status = CommonStatus.UNKNOWN_FAILURE, account = null)
            }
            else -> when (loginResponse.__typename) {
                AccountLoginSuccess.type.name -> {
                    // If the success typename arrives but onLoginSuccess is null, the elvis branch
                    // returns UNKNOWN_FAILURE. If hasRequiredFields fails, the result is
                    // MISSING_FIELDS instead, and no account is returned in either case.
                    loginResponse.onLoginSuccess?.let { login ->
                        if (AccountDataMapper.hasRequiredFields(login.account.accountFields)) {
                            val userData = AccountDataMapper.toAccountData(login.account.accountFields)

                            Log.d(TAG, "onLoginSuccess: accountData: $userData")

                            LoginResult(status = CommonStatus.OK, account = userData)
                        } else {
                            // Missing critical fields in the returned data
                            Log.e(TAG, "Login failed: missing critical fields $loginResponse")
                            LoginResult(status = CommonStatus.MISSING_FIELDS, account = null)
                        }
                    } ?: LoginResult(status = CommonStatus.UNKNOWN_FAILURE, account = null)
                }
                AccountLoginError.type.name -> {
                    // If onLoginError is null, the elvis branch returns UNKNOWN_FAILURE. Otherwise
                    // the status, including any server message, comes from statusFor.
                    val errors = loginResponse.onLoginError
                    errors?.let {
                        val status = statusFor(it.errorCode, it.errorMessage)

                        Log.e(
                            TAG,
                            "Login failed: cause: ${it.errorCode.rawValue}," +
                                " typename: ${loginResponse.__typename}," +
                                " returned status: ${status.statusCode().name}"
                        )

                        LoginResult(status = status, account = null)
                    } ?: LoginResult(status = CommonStatus.UNKNOWN_FAILURE, account = null)
                }
                // Signup-required is returned with status OK and a null account. Callers must
                // check nfgSignupRequired to tell it apart from a success, and that flowState may
                // itself be null.
                AccountSignupRequired.type.name -> {
                    val signupRequiredFields = loginResponse.onSignupRequired

                    Log.e(
                        TAG,
                        "Login onNGPSignupRequired: ${signupRequiredFields?.signupRequiredFields?.flowState}," +
                            " typename: ${loginResponse.__typename}," +
                            " returned status: ${CommonStatus.SIGNUP_REQUIRED.statusCode().name}"
                    )

                    LoginResult(
                        status = CommonStatus.OK,
                        account = null,
                        nfgSignupRequired = signupRequiredFields?.signupRequiredFields?.flowState
                    )
                }
                else -> {
                    // Any typename other than the three handled ones is treated as
                    // UNKNOWN_FAILURE.
                    Log.e(TAG, "Login failed: unknown return type: ${loginResponse.__typename}")
                    LoginResult(status = CommonStatus.UNKNOWN_FAILURE, account = null, nfgSignupRequired = null)
                }
            }
        }

    companion object {
        private const val TAG = "nf_loginRequest"

        /**
         * Maps a login error code to a status that also carries the server's message, if any.
         */
        private fun statusFor(
            errorCode: LoginErrorCode,
            errorMessage: AccountLoginMutation.ErrorMessage?
        ): Status {
            // Each listed error code picks its matching common status, whose status code is then
            // taken. For example, THROTTLING gives the code of THROTTLED, and any code not listed
            // falls to UNRECOGNIZED_LOGIN_ERROR.
            val statusCode = when (errorCode) {
                LoginErrorCode.INCORRECT_USER_LOGIN_ID -> CommonStatus.INCORRECT_LOGIN_ID
                LoginErrorCode.INCORRECT_PASSWORD -> CommonStatus.INCORRECT_PASSWORD
                LoginErrorCode.INACTIVE_SUBSCRIPTION -> CommonStatus.INACTIVE_SUBSCRIPTION
                LoginErrorCode.THROTTLING -> CommonStatus.THROTTLED
                LoginErrorCode.INELIGIBLE -> CommonStatus.INELIGIBLE
                LoginErrorCode.APP_UPDATE_REQUIRED -> CommonStatus.APP_UPDATE_REQUIRED
                LoginErrorCode.INCORRECT_PHONE_NUMBER -> CommonStatus.INCORRECT_PHONE_NUMBER
                LoginErrorCode.UNKNOWN_ERROR -> CommonStatus.UNKNOWN_FAILURE
                LoginErrorCode.ACCOUNT_PASSWORD_NOT_SET -> CommonStatus.PASSWORD_NOT_SET
                else -> CommonStatus.UNRECOGNIZED_LOGIN_ERROR
            }.statusCode()
            val message = errorMessage?.message
            val status = NetflixStatus(statusCode)
            // The message flag is false when the message is null, empty or only whitespace. The
            // message itself is still stored as received.
            status.setHasMessage(!message.isNullOrBlank())
            status.setMessage(message)
            return status
        }
    }
}
