/*
 * Implements the leaderboard API by running each request as a coroutine on a background IO scope
 * and returning its result to the caller's callback on the main thread. Each public fetch creates
 * a request id, logs the start, validates the id and platform state, picks a fetcher by
 * leaderboard option, and passes the fetcher's code, payload and response id to a dispatch helper.
 * That helper logs completion and then invokes the callback. The user agent arrives later through
 * a platform initialization listener, and validation checks that it is set before reading it.
 * Exceptions are mapped to a result code, logged unless they come from a sign-out cancellation,
 * and still delivered to the callback with no payload.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.internal.leaderboards.LeaderboardApi
import com.netflix.games.internal.leaderboards.LeaderboardApi.InfoCallback
import com.netflix.games.internal.leaderboards.LeaderboardApi.InfoResult
import com.netflix.games.internal.leaderboards.LeaderboardApi.PageCallback
import com.netflix.games.internal.leaderboards.LeaderboardApi.PageResult
import com.netflix.games.internal.leaderboards.LeaderboardApi.UserCallback
import com.netflix.games.internal.leaderboards.LeaderboardApi.UserResult
import com.netflix.games.internal.leaderboards.LeaderboardEntry
import com.netflix.games.internal.leaderboards.LeaderboardInfo
import com.netflix.games.internal.leaderboards.LeaderboardPage
import com.netflix.games.internal.leaderboards.ResultCode
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.InitializationListener
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.leaderboard.fetchers.AroundUserCurrentFetcher
import com.netflix.nfgsdk.internal.leaderboard.fetchers.AroundUserFetcher
import com.netflix.nfgsdk.internal.leaderboard.fetchers.InfoCurrentFetcher
import com.netflix.nfgsdk.internal.leaderboard.fetchers.InfoFetcher
import com.netflix.nfgsdk.internal.leaderboard.fetchers.LeaderboardFetcher.ErrorMapper
import com.netflix.nfgsdk.internal.leaderboard.fetchers.MoreCurrentFetcher
import com.netflix.nfgsdk.internal.leaderboard.fetchers.MoreFetcher
import com.netflix.nfgsdk.internal.leaderboard.fetchers.TopCurrentFetcher
import com.netflix.nfgsdk.internal.leaderboard.fetchers.TopFetcher
import com.netflix.nfgsdk.internal.leaderboard.fetchers.UserCurrentFetcher
import com.netflix.nfgsdk.internal.leaderboard.fetchers.UserFetcher
import com.netflix.nfgsdk.internal.leaderboard.logging.LeaderboardLogger

import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every request writes start, completion and error entries to the logger held as client, all keyed
 * by the same request id.
 */
internal class LeaderboardClient(
    private val client: LeaderboardLogger,
    platform: NetflixPlatform
) : LeaderboardApi {

    /**
     * This is set only by the initialization listener below, so it stays unset until the platform
     * reports success. validate checks isInitialized before any read, so early calls get a result
     * code instead of an uninitialized-property exception.
     */
    lateinit var userAgent: UserAgent
    /**
     * The SupervisorJob keeps one request's failure from cancelling the scope or the other
     * requests running in it. Work starts on Dispatchers.IO and only switches to Main to invoke
     * callbacks.
     */
    private val clientScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // The listener is registered at construction, so the user agent can arrive at any point
        // after this object exists, including after requests have been queued.
        platform.addInitializationListener(object : InitializationListener {
            override fun onInitialized(userAgent: UserAgent) {
                // The qualified this is needed because the callback parameter has the same name as
                // the property.
                this@LeaderboardClient.userAgent = userAgent
                Log.d(TAG, "onInitialized")
            }

            // Only a log entry is written here and userAgent stays unset, so every later request
            // resolves to ERROR_PLATFORM_NOT_INITIALIZED.
            override fun onInitializationFailed(error: Status) {
                Log.e(TAG, "onInitializationFailed $error")
            }
        })
    }

    /**
     * The checks run in order and the first match wins. An empty id returns ERROR_VALIDATION even
     * before the platform is initialized, and the profile check runs only once userAgent is known
     * to be set. Only the leaderboard id is checked; counts, node ids and directions pass through
     * to the fetchers unchecked.
     */
    private fun validate(id: String): ResultCode {
        return when {
            StringUtils.isEmpty(id) -> ResultCode.ERROR_VALIDATION
            // This check must come before the next line, because reading an unset lateinit
            // property would throw.
            !this::userAgent.isInitialized -> ResultCode.ERROR_PLATFORM_NOT_INITIALIZED
            userAgent.currentProfileGuid == null -> ResultCode.ERROR_USER_PROFILE_NOT_SELECTED
            else -> ResultCode.OK
        }
    }

    /**
     * Wraps the exception with a message and writes an error log under the request id. It does not
     * notify the caller; each fetch dispatches the mapped code separately afterwards.
     */
    private fun handleFailure(
        requestId: String,
        code: ResultCode,
        debugMessage: String,
        exception: Throwable
    ) {
        // Both the type and the exact message must match, so any other cancellation is still
        // logged. The caller's callback is still invoked for a skipped case, because the dispatch
        // after this call does not depend on it.
        if (exception is CancellationException && exception.message == "user signed out") {
            // a cancellation caused by the user signing out is not reported
            return
        }
        // Wrapping attaches the service and id text to the original exception, which stays
        // reachable as the cause.
        val wrapper = LeaderboardException(debugMessage, exception)
        // Stack traces are printed only in debug builds; the error log below is written in every
        // build.
        if (DebugUtils.isDebug()) {
            wrapper.printStackTrace()
        }
        client.logError(requestId, code, wrapper)
    }

    /**
     * Completes a single-entry request. It logs completion and then delivers the result, so the
     * log entry always precedes the callback.
     */
    private suspend fun dispatchUser(
        requestId: String,
        responseId: String?,
        service: LeaderboardService,
        id: String,
        callback: UserCallback,
        code: ResultCode,
        info: LeaderboardEntry?,
    ) {
        // the result is reported even when the launching coroutine is cancelled
        withContext(NonCancellable) {
            // When there is no response id, which happens for validation failures and exceptions,
            // the request id is logged in its place so the completion entry can still be matched
            // to its start.
            client.logCompleted(requestId, id, service, code.name, responseId ?: requestId)
            // The inner context keeps the NonCancellable job and only changes the dispatcher, so
            // the callback runs on the main thread even for a cancelled request.
            withContext(Dispatchers.Main) {
                // The result carries the raw responseId, so callers see null where the log used
                // the request id.
                callback.onResult(UserResult(info, code, responseId))
            }
        }
    }

    /**
     * Works the same way as dispatchUser but wraps a page of entries; fetchTop, fetchAroundUser
     * and fetchMore all use it.
     */
    private suspend fun dispatchPage(
        requestId: String,
        responseId: String?,
        service: LeaderboardService,
        id: String,
        callback: PageCallback,
        code: ResultCode,
        info: LeaderboardPage?,
    ) {
        // the result is reported even when the launching coroutine is cancelled
        withContext(NonCancellable) {
            client.logCompleted(requestId, id, service, code.name, responseId ?: requestId)
            withContext(Dispatchers.Main) {
                callback.onResult(PageResult(info, code, responseId))
            }
        }
    }

    /**
     * The callback parameter comes before id here, unlike the other two dispatchers, so callers
     * pass named arguments to avoid swapping them.
     */
    private suspend fun dispatchInfo(
        requestId: String,
        responseId: String?,
        service: LeaderboardService,
        callback: InfoCallback,
        id: String,
        code: ResultCode,
        info: LeaderboardInfo?,
    ) {
        // the result is reported even when the launching coroutine is cancelled
        withContext(NonCancellable) {
            client.logCompleted(requestId, id, service, code.name, responseId ?: requestId)
            withContext(Dispatchers.Main) {
                callback.onResult(InfoResult(info, code, responseId))
            }
        }
    }

    /**
     * Fetches a leaderboard's metadata. It returns at once; the callback fires later on the main
     * thread with the info, or with null info and a non-OK code.
     */
    override fun fetchInfo(id: String, leaderboardOption: LeaderboardOption, callback: InfoCallback) {
        // The id is generated before launching so the start log and every later log or result for
        // this call share it.
        val requestId = UUID.randomUUID().toString()
        val service = LeaderboardService.fetchInfo
        // The start is logged synchronously on the caller's thread, before any coroutine work.
        client.logStarted(id, service, requestId)
        // validate runs inside the coroutine, so a user agent that arrives between this call and
        // the coroutine start is seen.
        clientScope.launch {
            try {
                // Validation is inside the try, so an exception it throws is also mapped and
                // dispatched.
                val validationCode = validate(id)
                if (validationCode != ResultCode.OK) {
                    dispatchInfo(
                        requestId = requestId,
                        responseId = null,
                        service = service,
                        callback = callback,
                        id = id,
                        code = validationCode,
                        info = null,
                    )
                    // The early return skips the fetch, so a failed validation makes no network
                    // call and reports a null response id.
                    return@launch
                }

                // CURRENT picks the Current fetcher; every other option value falls through to the
                // plain fetcher.
                val result = when (leaderboardOption) {
                    LeaderboardOption.CURRENT -> {
                        val fetcher = InfoCurrentFetcher(requestId, id, userAgent)
                        fetcher.fetch()
                    }

                    else -> {
                        val fetcher = InfoFetcher(requestId, id, userAgent)
                        fetcher.fetch()
                    }
                }
                // The fetcher's own code is passed through as-is, so a non-OK result from a fetch
                // that did not throw still reaches the caller with whatever info it holds.
                dispatchInfo(
                    requestId = requestId,
                    responseId = result.responseId,
                    service = service,
                    callback = callback,
                    id = id,
                    code = result.code,
                    info = result.info,
                )
            } catch (exception: Exception) {
                // The mapping decides the code the caller sees for any thrown exception, including
                // cancellation.
                val code = ErrorMapper.toResultCode(exception)
                val debugMessage = "$service $id"
                handleFailure(
                    requestId = requestId,
                    code = code,
                    exception = exception,
                    debugMessage = debugMessage,
                )
                // The callback is still invoked after a failure, with null info and null response
                // id.
                dispatchInfo(
                    requestId = requestId,
                    responseId = null,
                    service = service,
                    callback = callback,
                    id = id,
                    code = code,
                    info = null,
                )
            }
        }
    }

    /**
     * Fetches the first count entries of a leaderboard through the same validate, fetch and
     * dispatch flow as fetchInfo. count goes to the fetcher unchanged.
     */
    override fun fetchTop(
        id: String,
        count: Int,
        leaderboardOption: LeaderboardOption,
        callback: PageCallback
    ) {
        val requestId = UUID.randomUUID().toString()
        val service = LeaderboardService.fetchTop
        client.logStarted(id, service, requestId)
        clientScope.launch {
            try {
                val validationCode = validate(id)
                if (validationCode != ResultCode.OK) {
                    dispatchPage(
                        requestId = requestId,
                        responseId = null,
                        service = service,
                        id = id,
                        callback = callback,
                        code = validationCode,
                        info = null,
                    )
                    return@launch
                }

                val result = when (leaderboardOption) {
                    LeaderboardOption.CURRENT -> {
                        // Only the option decides the fetcher; requestId, id, count and userAgent
                        // are passed to either one in the same order.
                        val fetcher = TopCurrentFetcher(requestId, id, count, userAgent)
                        fetcher.fetch()
                    }

                    else -> {
                        val fetcher = TopFetcher(requestId, id, count, userAgent)
                        fetcher.fetch()
                    }
                }
                dispatchPage(
                    requestId = requestId,
                    responseId = result.responseId,
                    service = service,
                    id = id,
                    callback = callback,
                    code = result.code,
                    info = result.info,
                )
            } catch (exception: Exception) {
                val code = ErrorMapper.toResultCode(exception)
                val debugMessage = "$service $id"
                handleFailure(
                    requestId = requestId,
                    code = code,
                    exception = exception,
                    debugMessage = debugMessage,
                )
                dispatchPage(
                    requestId = requestId,
                    responseId = null,
                    service = service,
                    id = id,
                    callback = callback,
                    code = code,
                    info = null,
                )
            }
        }
    }

    /**
     * Fetches count entries around the current user. Unlike the other fetches, validation runs
     * before the try, so the catch below covers only the fetch and its dispatch.
     */
    override fun fetchAroundUser(
        id: String,
        count: Int,
        leaderboardOption: LeaderboardOption,
        callback: PageCallback
    ) {
        val service = LeaderboardService.fetchAroundUser
        val requestId = UUID.randomUUID().toString()
        client.logStarted(id, service, requestId)
        clientScope.launch {
            // userAgent is read here inside the coroutine, and the fetchers below receive it only
            // after this check passed.
            val validationCode = validate(id)
            if (validationCode != ResultCode.OK) {
                dispatchPage(
                    requestId = requestId,
                    responseId = null,
                    service = service,
                    id = id,
                    callback = callback,
                    code = validationCode,
                    info = null,
                )
                return@launch
            }

            // From here on, any exception becomes a mapped code with a null page, as in the other
            // fetches.
            try {
                val result = when (leaderboardOption) {
                    LeaderboardOption.CURRENT -> {
                        val fetcher =
                            AroundUserCurrentFetcher(requestId, id, count, userAgent)
                        fetcher.fetch()
                    }

                    else -> {
                        val fetcher =
                            AroundUserFetcher(requestId, id, count, userAgent)
                        fetcher.fetch()
                    }
                }
                dispatchPage(
                    requestId = requestId,
                    responseId = result.responseId,
                    service = service,
                    id = id,
                    callback = callback,
                    code = result.code,
                    info = result.info,
                )
            } catch (exception: Exception) {
                val code = ErrorMapper.toResultCode(exception)
                val debugMessage = "$service $id"
                handleFailure(
                    requestId = requestId,
                    code = code,
                    exception = exception,
                    debugMessage = debugMessage,
                )
                dispatchPage(
                    requestId = requestId,
                    responseId = null,
                    service = service,
                    id = id,
                    callback = callback,
                    code = code,
                    info = null,
                )
            }
        }
    }

    /**
     * Pages onward from an existing position: nodeId marks where to continue and direction which
     * way. Neither is checked here; both go straight to the chosen fetcher together with count.
     */
    override fun fetchMore(
        id: String,
        nodeId: String,
        count: Int,
        direction: FetchDirection,
        leaderboardOption: LeaderboardOption,
        callback: PageCallback
    ) {
        val requestId = UUID.randomUUID().toString()
        val service = LeaderboardService.fetchMore
        client.logStarted(id, service, requestId)
        clientScope.launch {
            try {
                val validationCode = validate(id)
                if (validationCode != ResultCode.OK) {
                    dispatchPage(
                        requestId = requestId,
                        responseId = null,
                        service = service,
                        id = id,
                        callback = callback,
                        code = validationCode,
                        info = null,
                    )
                    return@launch
                }
                val result = when (leaderboardOption) {
                    LeaderboardOption.CURRENT -> {
                        // The argument order is requestId, id, nodeId, count, direction,
                        // userAgent, and the non-current branch below uses the same order.
                        val fetcher = MoreCurrentFetcher(
                            requestId,
                            id,
                            nodeId,
                            count,
                            direction,
                            userAgent
                        )
                        fetcher.fetch()
                    }

                    else -> {
                        val fetcher =
                            MoreFetcher(requestId, id, nodeId, count, direction, userAgent)
                        fetcher.fetch()
                    }
                }
                dispatchPage(
                    requestId = requestId,
                    responseId = result.responseId,
                    service = service,
                    id = id,
                    callback = callback,
                    code = result.code,
                    info = result.info,
                )
            } catch (exception: Exception) {
                val code = ErrorMapper.toResultCode(exception)
                val debugMessage = "$service $id"
                handleFailure(
                    requestId = requestId,
                    code = code,
                    exception = exception,
                    debugMessage = debugMessage,
                )
                dispatchPage(
                    requestId = requestId,
                    responseId = null,
                    service = service,
                    id = id,
                    callback = callback,
                    code = code,
                    info = null,
                )
            }
        }
    }

    /**
     * Fetches the current user's own entry on a leaderboard and returns it through a UserCallback
     * rather than a page.
     */
    override fun fetchUser(
        id: String,
        option: LeaderboardOption,
        callback: UserCallback
    ) {
        val service = LeaderboardService.fetchUser
        val requestId = UUID.randomUUID().toString()
        client.logStarted(id, service, requestId)
        clientScope.launch {
            try {
                val validationCode = validate(id)
                if (validationCode != ResultCode.OK) {
                    dispatchUser(
                        requestId = requestId,
                        responseId = null,
                        service = service,
                        id = id,
                        callback = callback,
                        code = validationCode,
                        info = null,
                    )
                    return@launch
                }

                // The option parameter is named option here rather than leaderboardOption, but it
                // chooses between the Current and plain fetchers the same way.
                val result = when (option) {
                    LeaderboardOption.CURRENT -> {
                        val fetcher =
                            UserCurrentFetcher(requestId, id, userAgent)
                        fetcher.fetch()
                    }

                    else -> {
                        val fetcher = UserFetcher(requestId, id, userAgent)
                        fetcher.fetch()
                    }
                }
                dispatchUser(
                    requestId = requestId,
                    responseId = result.responseId,
                    service = service,
                    id = id,
                    callback = callback,
                    code = result.code,
                    info = result.info,
                )
            } catch (exception: Exception) {
                val code = ErrorMapper.toResultCode(exception)
                val debugMessage = "$service $id"
                handleFailure(
                    requestId = requestId,
                    code = code,
                    exception = exception,
                    debugMessage = debugMessage,
                )
                // A failed lookup reaches the caller as a null entry together with the mapped
                // code.
                dispatchUser(
                    requestId = requestId,
                    responseId = null,
                    service = service,
                    id = id,
                    callback = callback,
                    code = code,
                    info = null,
                )
            }
        }
    }

    companion object {
        /**
         * This is the log tag for the initialization messages; request logs go through the
         * leaderboard logger instead.
         */
        private const val TAG = "nf_leaderboard"
    }
}
