/*
 * login runs the retry loop and acts on the outcome. attempt picks the request from the kind of
 * params and turns any thrown exception into a status. nativeLogin and oAuth2Login each build one
 * mutation and read its result into a LoginResponse. Only login touches the user repository, the
 * signed-in preference and the logger; the request methods only report.
 */
package com.netflix.mediaclient.service.user

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.signup.LoginResponse
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation
import com.netflix.nfgsdk.internal.graphql.data.OAuth2LoginMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionRecaptchaResult
import com.netflix.nfgsdk.internal.graphql.data.type.Exclusive as LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.type.InputKind as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize
import kotlinx.coroutines.delay

/**
 * One sign-in of the user agent: sends the login of the given params (a login id and password, or
 * an OAuth2 authorization code) through the agent's GraphQL client, retrying a failure as the
 * params say (the delay doubling from its start), and on success hands the account to the user
 * repository. Logs SignInSucceeded or SignedInFailedWithErrors. The login goes over the GraphQL
 * client's own transport, so the MSL agent (which keeps a user's tokens once it is ready) is not
 * asked here.
 */
class LoginFlow(
    private val userAgent: UserAgentImpl,
    mslAgent: MslAgent,
    private val logger: ClLogger,
) {
    /**
     * Returns the last attempt's status, along with the sign-up flow state when the backend asked
     * for a sign-up.
     */
    suspend fun login(params: LoginParams): StatusWithFlowState {
        // The delay doubles after each wait: with a start of 500 ms and maxRetries 3, the waits
        // are 500, 1000 and 2000 ms, for at most four attempts.
        var delayMs = params.retryDelayStartMilliseconds
        var response = attempt(params)
        var retries = 0
        // The loop ends on success, on any status other than NETWORK_ERROR, or when maxRetries is
        // reached; a maxRetries of zero means a single attempt.
        while (!response.status.isSucceeded() && response.status.getStatusCode().isRetryable() && retries < params.maxRetries) {
            Log.d(TAG, "login failed with ${response.status.getStatusCode()}, retrying in $delayMs ms")
            // delay suspends without blocking the thread, and cancelling the caller ends the loop
            // here with a CancellationException.
            delay(delayMs)
            delayMs *= 2
            retries++
            response = attempt(params)
        }
        val account = response.accountData
        // A success that carries no account matches neither branch, so nothing is stored and
        // nothing is logged.
        if (response.status.isSucceeded() && account != null) {
            userAgent.userRepository.updateAccount(account)
            // This is the same preference key that UserStatusStore.setSignedIn writes.
            PreferenceUtils.putBooleanPref(userAgent.context, "nf_user_status_loggedin", true)
            // Events are logged only when the params name an auth type.
            params.authType?.let { logger.logEvent(SignInSucceeded(it)) }
        } else if (!response.status.isSucceeded()) {
            params.authType?.let {
                val code = response.status.getStatusCode()
                logger.logEvent(
                    SignedInFailedWithErrors(ErrorDetails(code.name, code.getValue().toString(), true, null, null), it),
                )
            }
        }
        return StatusWithFlowState(response.status, response.flowState)
    }

    /**
     * Exceptions come back as statuses instead of escaping: an ApolloNetworkException becomes
     * NETWORK_ERROR, the only retried status, and any other exception becomes UNKNOWN_FAILURE.
     */
    private suspend fun attempt(params: LoginParams): LoginResponse = try {
        when (params) {
            is LoginParams.NativeLoginParams -> nativeLogin(params)
            is LoginParams.OAuth2LoginParams -> oAuth2Login(params)
            is LoginParams.FakeLoginParams -> params.response
        }
    } catch (e: Exception) {
        Log.e(TAG, e, "login failed")
        LoginResponse(if (e is ApolloNetworkException) NetflixStatus(StatusCode.NETWORK_ERROR) else CommonStatus.UNKNOWN_FAILURE)
    }

    private suspend fun nativeLogin(params: LoginParams.NativeLoginParams): LoginResponse {
        // The recaptcha token and error are sent only when non-null, while the response time is
        // always sent; the country code is likewise sent only when set.
        val recaptcha = AcquisitionRecaptchaResult(
            Optional.presentIfNotNull(params.recaptchaResponseToken),
            Optional.presentIfNotNull(params.recaptchaError),
            Optional.present(params.recaptchaResponseTime),
        )
        // When the params give no icon size, SIZE_320 is requested.
        val mutation = NgpLoginMutation(
            LoginCredentials(params.id, params.password, Optional.presentIfNotNull(params.countryCode)),
            recaptcha,
            params.profileIconSize ?: ProfileIconSize.SIZE_320,
            userAgent.currentAppLanguage,
        )
        // dataAssertNoErrors throws when the response has GraphQL errors or no data, and attempt
        // reports that as UNKNOWN_FAILURE.
        val login = userAgent.getGraphQLClient().mutate(mutation).dataAssertNoErrors.ngpLogin
        val success = login?.onLoginSuccess
        val failure = login?.onLoginFailure
        val signup = login?.onNGPSignupRequired
        // Outcomes are checked in the order success, failure, sign-up; a missing login, or one
        // with none of these outcomes, gives UNKNOWN_RESPONSE.
        return when {
            success != null -> LoginResponse(CommonStatus.OK, AccountHelper.toAccountData(success.account.accountFields))
            failure != null -> LoginResponse(failureStatus(failure.cause))
            // A sign-up outcome carries no account, only the flow state that login returns to its
            // caller.
            signup != null -> LoginResponse(CommonStatus.SIGNUP_REQUIRED, null, signup.flowState?.signupFlowState)
            else -> LoginResponse(CommonStatus.UNKNOWN_RESPONSE)
        }
    }

    private suspend fun oAuth2Login(params: LoginParams.OAuth2LoginParams): LoginResponse {
        // Uses the same icon size default as nativeLogin; with no failure outcome to read here,
        // any error reaches attempt as an exception.
        val mutation = OAuth2LoginMutation(params.authCode, params.state, params.profileIconSize ?: ProfileIconSize.SIZE_320)
        val account = userAgent.getGraphQLClient().mutate(mutation).dataAssertNoErrors.oAuth2Login.onOAuth2LoginOutcome.account
        return LoginResponse(CommonStatus.OK, AccountHelper.toAccountData(account.accountFields))
    }

    companion object {
        private const val TAG = "nf_LoginFlow"

        /** Only a network failure is worth a retry; the server's refusals stand. */
        private fun StatusCode.isRetryable() = this == StatusCode.NETWORK_ERROR

        /** The server's cause as the shared status that the screens compare with (by identity). */
        private fun failureStatus(cause: LoginFailureCause): Status =
            when (cause) {
                // Any cause not listed here falls to UNKNOWN_FAILURE, which login does not retry.
                LoginFailureCause.INCORRECT_USER_LOGIN_ID -> CommonStatus.INCORRECT_LOGIN_ID
                LoginFailureCause.INCORRECT_PASSWORD -> CommonStatus.INCORRECT_PASSWORD
                LoginFailureCause.INACTIVE_SUBSCRIPTION -> CommonStatus.INACTIVE_SUBSCRIPTION
                LoginFailureCause.THROTTLING -> CommonStatus.THROTTLED
                LoginFailureCause.INELIGIBLE -> CommonStatus.INELIGIBLE
                LoginFailureCause.APP_UPDATE_REQUIRED -> CommonStatus.APP_UPDATE_REQUIRED
                LoginFailureCause.INCORRECT_PHONE_NUMBER -> CommonStatus.INCORRECT_PHONE_NUMBER
                LoginFailureCause.ACCOUNT_PASSWORD_NOT_SET -> CommonStatus.PASSWORD_NOT_SET
                else -> CommonStatus.UNKNOWN_FAILURE
            }
    }
}
