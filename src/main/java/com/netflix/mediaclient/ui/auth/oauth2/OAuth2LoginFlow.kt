package com.netflix.mediaclient.ui.auth.oauth2

import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.request.PkceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Executes the OAuth login flow to authenticate the user using UserAgent.
 */
class OAuth2LoginFlow(val clLogger: ClLogger = DefaultClLogger()) {
    private var userAgent: UserAgent? = null

    private suspend fun waitForUserAgent(): UserAgent? {
        // Only a non-null agent is cached, so a failure or timeout leaves this null and the next
        // call waits again.
        if (userAgent != null) return userAgent
        userAgent = try {
            // Waits at most 10000 ms, so a listener that never fires cannot hang the flow.
            withTimeout(10000L) { // 10 seconds
                suspendCancellableCoroutine<UserAgent?> { cont ->
                    NetflixPlatformProvider.registerAgentReadyListener(
                        UserAgent::class.java,
                        object : AgentReadyListener<UserAgent> {
                            override fun onReady(component: UserAgent) {
                                cont.resume(component)
                            }

                            override fun onFailed() {
                                // A failed agent resolves to null, the same outcome as a timeout.
                                cont.resume(null)
                            }
                        },
                    )
                }
            }
        } catch (e: TimeoutCancellationException) {
            // The timeout is caught here and not propagated, so callers see a null agent and not
            // an exception.
            null // Timed out
        }
        return userAgent
    }

    /**
     * Executes the OAuth login flow to authenticate the user.
     *
     * @return A [Result] object containing the status code and the login URL.
     */
    suspend fun execute(): Result = withContext(Dispatchers.IO) {
        // Any missing agent becomes NGP_PLATFORM_NOT_CREATED before an SSO request is attempted.
        val agent = waitForUserAgent() ?: return@withContext Result(StatusCode.NGP_PLATFORM_NOT_CREATED)

        val ssoLoginFlow = PkceRequest(agent.getGraphQLClient(), clLogger)
        val loginUrlStatus = ssoLoginFlow.fetchPkceResult()

        // An error status is passed through unchanged, with loginUrl left null.
        if (loginUrlStatus.statusCode.isError()) {
            return@withContext Result(loginUrlStatus.statusCode)
        }

        val loginUrl = loginUrlStatus.authorizationUrl
        Log.d(TAG, "OAuth login url: $loginUrl")
        return@withContext Result(StatusCode.OK, loginUrl = loginUrl)
    }

    /**
     * Represents the result of the OAuth login flow.
     *
     * @param statusCode The status code of the login flow.
     * @param loginUrl The OAuth login URL if successful, otherwise null.
     */
    data class Result(val statusCode: StatusCode, val loginUrl: String? = null)

    companion object {
        private const val TAG = "nf_OAuth2LoginFlow"
    }
}
