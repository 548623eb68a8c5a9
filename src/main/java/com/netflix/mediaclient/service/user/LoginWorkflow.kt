/*
 * Logs a user in by running one login attempt, retrying failed attempts with a doubling delay, and
 * then passing the returned account data to handleAccountData. loginWithRetry is the entry point.
 * It calls loginAttempt, which picks a native collector, an OAuth2 attempt or a canned fake
 * response by the runtime type of the params. Each attempt first writes a placeholder profile id
 * into the user agent's MSL profile. Both outcomes write a ClLogger event and return a
 * StatusWithFlowState. Success also sets a logged-in preference flag.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.msl.MslRegistry
import com.netflix.mediaclient.service.user.login.LoginAttempt
import com.netflix.mediaclient.service.user.login.LoginCollector
import com.netflix.mediaclient.service.user.login.LoginResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class LoginWorkflow(
    userAgent: UserAgentImpl,
    registry: MslRegistry,
    logger: ClLogger,
) : LoginWorkflowBase(userAgent, registry, logger) {

    /**
     * Runs one login attempt. Every branch returns a LoginResult whose status, accountData and
     * state loginWithRetry then inspects.
     */
    private suspend fun loginAttempt(params: LoginParams): LoginResult {
        // A user id is not expected before login; it is only logged.
        val userId = userAgent.mslAgent.profile.getUserId()
        if (userId != null) {
            Log.e(TAG, "This should NOT happen, userID exist in MSL registry $userId")
        }

        // Placeholder profile id while logging in.
        userAgent.mslAgent.profile.setProfileId(
            "TEMP_PROFILE_ID",
        )

        // Every call, including each retry, sets the placeholder profile id again before this
        // branch runs.
        return when (params) {
            is LoginParams.NativeLoginParams -> {
                // Native params use the user agent's coroutine scope, the logger and the current
                // game play session id from NetflixPlatformProvider.
                val loginCollector = LoginCollector(
                    userAgent.scope,
                    logger,
                    params,
                    NetflixPlatformProvider.gamePlaySessionId,
                )
                loginCollector.execute()
            }

            is LoginParams.OAuth2LoginParams -> {
                // OAuth2 params take the current app language in place of the logger and session
                // id.
                val loginAttempt = LoginAttempt(
                    userAgent.scope,
                    params,
                    userAgent.currentAppLanguage,
                )
                loginAttempt.execute()
            }

            else -> {
                Log.e(TAG, "Fake login params are not supported in production code")
                // Any params that are neither native nor OAuth2 must be fake, or require throws
                // IllegalArgumentException instead of returning a result.
                require(params is LoginParams.FakeLoginParams) { "Unsupported login params type: ${params.javaClass}" }
                // The fake branch makes no request and returns the canned response stored on the
                // params.
                params.response
            }
        }
    }

    /**
     * Retries the login attempt, doubling the delay after each failed attempt.
     */
    internal suspend fun loginWithRetry(params: LoginParams): StatusWithFlowState = coroutineScope {
        // Each failed attempt waits delayMs and then doubles it. With retryDelayStartMilliseconds
        // 500 and maxRetries 3 there are four attempts, with waits of 500, 1000 and 2000 ms.
        var delayMs = params.retryDelayStartMilliseconds
        val startTime = Clock.currentTimeMillis()
        var retryCount: Int = 0

        // The first attempt runs before the loop, so the loop body always starts by judging a
        // result before it decides on a retry.
        var loginResult = loginAttempt(params)
        var accountData = loginResult.accountData
        while (true) {
            // Success needs both a success status and non-null account data. A success status with
            // null accountData falls through and is retried like any failure.
            if (loginResult.status.isSuccess() && accountData != null) {
                // Login succeeded; the account data still has to be handled.
                val loginStatus = handleAccountData(accountData)
                // Measured from startTime, so the time includes every earlier attempt and delay.
                val loginTime = Clock.currentTimeMillis() - startTime
                if (loginStatus.isSuccess()) {
                    Log.d(
                        TAG,
                        "$tag Login success (retryCount=$retryCount), took $loginTime ms"
                    )
                    return@coroutineScope notifyPwdLoginSuccessAndLogCL(params.authType)
                } else {
                    Log.w(
                        TAG,
                        "$tag handleAccountDataFetchedLoginSuccess failed: $loginStatus, took $loginTime ms"
                    )
                    return@coroutineScope notifyPwdLoginFailAndLogCL(
                        loginStatus,
                        params.authType,
                        loginResult.state,
                        "Handle account data failed after successful login"
                    )
                }
            }

            Log.d(TAG, "$tag Login failed with ${loginResult.status.statusCode}, retryCount=$retryCount")
            retryCount += 1
            // The delay runs only when another attempt will follow, so the last failure returns
            // without waiting. With maxRetries 0 there is a single attempt and no delay.
            if (retryCount <= params.maxRetries) {
                Log.d(TAG, "Retrying after $delayMs ms")
                delay(delayMs)
                delayMs *= 2
            }

            if (retryCount > params.maxRetries) {
                break
            }

            loginResult = loginAttempt(params)
            accountData = loginResult.accountData
        }

        val loginTime = Clock.currentTimeMillis() - startTime

        // Reports the status and flow state of the last attempt. The reason counts every failed
        // attempt, which is maxRetries + 1 when maxRetries is not negative.
        notifyPwdLoginFailAndLogCL(
            loginResult.status,
            params.authType,
            loginResult.state,
            "Login failed after $retryCount attempts, $loginTime ms elapsed"
        )
    }

    /**
     * Writes a SignedInFailedWithErrors event carrying the status code's name, its numeric value
     * as a string, and the reason. It then returns the status paired with the given flow state.
     */
    private fun notifyPwdLoginFailAndLogCL(
        status: Status,
        authType: AuthType?,
        logState: SignupFlowState?,
        reason: String,
    ): StatusWithFlowState {
        Log.d(TAG, "$tag notifyPwdLoginFailAndLogCL $status")
        logger.writeEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    status.statusCode.name,
                    status.statusCode.value.toString(),
                    true,
                    null,
                    arrayOf(reason),
                ),
                authType,
            ),
        )
        return StatusWithFlowState(status, logState)
    }

    /**
     * Writes SignInSucceeded, stores the logged-in flag in preferences and returns an OK status.
     * loginWithRetry relies on the default null flow state.
     */
    private fun notifyPwdLoginSuccessAndLogCL(
        authType: AuthType?,
        logState: SignupFlowState? = null,
    ): StatusWithFlowState {
        Log.d(TAG, "$tag notifyPwdLoginSuccessAndLogCL")
        logger.writeEvent(SignInSucceeded(authType))
        PreferenceUtils.putBooleanPref(
            userAgent.context,
            "nf_user_status_loggedin",
            true
        )
        val status = CommonStatus.OK as Status
        return StatusWithFlowState(status, logState)
    }

    companion object {
        private const val TAG = "nf_LoginWorkflow"
    }
}
