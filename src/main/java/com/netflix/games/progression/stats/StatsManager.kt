/*
 * Stores submitted stats per profile in a local database and sends them in batches on one
 * background thread, then reports each outcome to a reporter and, for immediate submissions, to a
 * caller callback. A submission writes the stat and starts a send job for the profile. `sendStats`
 * then drains stored batches until none remain or the profile changes. `finishSubmit` closes each
 * stat by deleting its row, cancelling its timeout and invoking its callback. The shared state is
 * `userAgent` (set when the platform initializes), `pendingCallbacks` keyed by stat name, and
 * `sendJobs` keyed by profile guid. Network availability, login, logout and profile change trigger
 * a resend or a cleanup.
 */
package com.netflix.games.progression.stats

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.HandlerThread
import com.netflix.games.Callback
import com.netflix.games.ResultHolder as CallbackResult
import com.netflix.games.NetflixResult
import com.netflix.games.performance.crashreporting.CrashReporterSingleton
import com.netflix.games.progression.stats.logging.StatsLogger as StatsReporter
import com.netflix.games.progression.stats.remote.StatsRepository as StatsFetcher
import com.netflix.games.progression.stats.request.BatchRequestProvider as StatsRequests
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.db.StatsDatabase
import com.netflix.games.progression.stats.db.StatsDatabaseManager as StatsStore
import com.netflix.games.progression.stats.StatsHelpers as StatFactory
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.InitializationListener
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.DebugUtils as DebugUtil
import com.netflix.nfgsdk.internal.data.room.DatabaseBuilderModifier as DatabaseDriver
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * `callbackTimeoutMs` bounds how long immediate submissions and aggregated fetches wait before
 * failing with -6. `dbFactory` replaces the default database creation when given. `clientFactory`
 * builds the fetcher used for aggregated stats.
 */
internal class StatsManager(
    private val reporter: StatsReporter,
    context: Context,
    platform: NetflixPlatform,
    private val callbackTimeoutMs: Long = 30_000,
    dbFactory: ((DatabaseDriver, String?) -> StatsDatabase)? = null,
    private val clientFactory: (UserAgent) -> StatsFetcher = { StatsFetcher(it) }
) : StatsApi {

    // Stays null until the platform reports initialization. It is read from the executor thread,
    // timer threads and the network callback without locking.
    var userAgent: UserAgent? = null
    // Keeps the callback together with its stat and timeout task, so whichever path finishes first
    // can cancel the other.
    private data class QueuedCallback(val callback: Callback<SubmitStatRecordResult>, val stat: Stat, val timerTask: TimerTask)
    // Keyed by `stat.name`, which `submitStatRecordNow` uses as the request id. Removing an entry
    // marks its callback as dispatched, so later finish paths skip it.
    private val pendingCallbacks = ConcurrentHashMap<String, QueuedCallback>()
    // Lazy daemon timer, created on the first immediate submission, so it does not keep the
    // process alive.
    private val callbackTimer by lazy { Timer("callbackTimer", true) }

    lateinit var userStatusListener: UserStatusListener

    // Sends any exception that escapes a coroutine in `scope` to `handleException` with code -1.
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            this@StatsManager.handleException(-1, exception as Exception)
        }
    }

    // With one thread, database writes, sends and cleanups run one at a time in the order they
    // were launched.
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    // The SupervisorJob keeps one failed coroutine from cancelling the others in the scope.
    private val scope = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)
    // Holds at most one send job per profile guid, because `sendStatsAsync` cancels the previous
    // entry before storing a new one.
    private val sendJobs: MutableMap<String, Job?> = ConcurrentHashMap()
    val statsDb = if (dbFactory != null) StatsStore(context, reporter, dbFactory) else StatsStore(context, reporter)
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    init {
        // Only after this callback sets `userAgent` can submissions find a profile and be sent;
        // the user listener is registered at the same point.
        val initListener = object : InitializationListener {
            override fun onInitialized(userAgent: UserAgent) {
                this@StatsManager.userAgent = userAgent
                Log.d("nf_stats", "onInitialized")
                registerUserListener()
            }

            override fun onInitializationFailed(e : Status) {
                Log.e("nf_stats", "onInitializationFailed $e")
            }
        }

        platform.addInitializationListener(initListener)

        // register the network handling

        HandlerThread("nf_StatsNetworkHandler").start()
        // When a network appears, stored stats for the current profile are resent; this does
        // nothing while `userAgent` or its profile is null.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.d("nf_stats", "NetworkCallback onAvailable")
                userAgent?.currentProfileGuid?.let { currentProfileGuid ->
                    sendStatsAsync(currentProfileGuid)
                }
            }
        }
        // Matches networks with internet capability over either Wi-Fi or cellular transport.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // If the service lookup returns null, no callback is registered and stored stats wait for
        // the next submission or fetch.
        connectivityManager?.registerNetworkCallback(request, networkCallback)
    }

    // Runs on the caller's thread (the user listener). It cancels each timeout, fails every
    // waiting callback with `errorCode`, clears the map, and then queues the row deletions on the
    // executor. If a send already running finishes one of these stats first, `finishSubmit` finds
    // no queued callback and only reports it. If the deletion runs first, `finishSubmit` finds no
    // row and returns early.
    private fun cleanupPendingCallbacks(errorCode: Int) {
        Log.d("nf_stats", "cleanupPendingCallbacks start")
        val statsToBeDeleted = mutableListOf<Stat>()
        pendingCallbacks.values.forEach { queuedCallback ->
            val zombieStat = queuedCallback.stat
            Log.d("nf_stats", "Early return callback for $zombieStat")
            queuedCallback.timerTask.cancel()
            val result = CallbackResult<SubmitStatRecordResult>(NetflixResult.withError(errorCode), null)
            logAndInvokeCallbacks(result, zombieStat, true, queuedCallback.callback)
            statsToBeDeleted.add(zombieStat)
        }
        pendingCallbacks.clear()
        scope.launch {
            statsToBeDeleted.forEach { zombieStat ->
                Log.d("nf_stats", "cleanupPendingCallbacks: $zombieStat deleted")
                statsDb.remove(zombieStat)
            }
        }
        Log.d("nf_stats", "cleanupPendingCallbacks end")
    }

    private fun writeStatToDb(stat: Stat) {
        statsDb.insert(stat)
        Log.d("nf_stats", "writeStatToDb $stat")
    }

    // Cancelling only stops a job that has not started yet, where `ensureActive` exits before
    // sending. `sendStats` has no suspension points, so a running send completes its loop.
    private fun sendStatsAsync(callerGuid: String) {
        sendJobs[callerGuid]?.cancel()
        val job = scope.launch {
            ensureActive()
            sendStats(callerGuid)
        }
        sendJobs[callerGuid] = job
    }

    // The database delete acts as the ownership check. Only a call that actually removes the row
    // goes on, so a stat finished by both timeout and response is reported once. For example, the
    // timer fires at 30000 ms and deletes the row with -6; when the late batch response arrives,
    // `remove` returns 0 and the method returns.
    private fun finishSubmit(result: CallbackResult<SubmitStatRecordResult>, stat: Stat){
        if (statsDb.remove(stat) == 0) {
            Log.d("nf_stats", "finishSubmitStat done. $stat entry not found. ")
            return
        } else {
            Log.d("nf_stats", "finishSubmitStat: $stat deleted")
        }
        val queuedCallback = pendingCallbacks.remove(stat.name)
        queuedCallback?.timerTask?.cancel()

        // however, if we logged-out/profile changed before this could be sent, we have to override the response with an error
        val updatedResult = validateSession(stat.group)?.let { errorCode ->
            CallbackResult<SubmitStatRecordResult>(NetflixResult.withError(errorCode), result.traceId)
        } ?: result

        // if queuedCallback == null, its callback is dispatched already (e.g. cleanupPendingCallbacks )
        logAndInvokeCallbacks(updatedResult, stat, queuedCallback != null, queuedCallback?.callback)
    }

    // Each pass fetches the recent batch for `callerGuid`, submits it and matches results to stats
    // by index, so results are expected in batch order. The loop stops when the store returns an
    // empty batch or the current profile no longer equals `callerGuid`.
    private fun sendStats(callerGuid: String) {
        Log.d("nf_stats", "sendStats start callerGuid=$callerGuid, currentProfileGuid=${userAgent?.currentProfileGuid}")
        var batch = statsDb.recent(callerGuid)
        while (userAgent?.currentProfileGuid == callerGuid && batch.isNotEmpty()) {
            try {
                Log.d("nf_stats", "sendStats loop batch size: ${batch.size}")
                val results = StatsRequests.create(userAgent!!, batch, callerGuid).submit()
                results.forEachIndexed { i, result ->
                    val stat = batch[i]
                    finishSubmit(result, stat)
                }
            } catch (exception: Exception) {
                Log.d("nf_stats", "StatsException $exception")
                // Only `StatsException` carries its own code; every other exception is treated as
                // -1.
                val code = when (exception) {
                    is StatsException -> exception.code()
                    else -> -1
                }
                // stats still waiting for a callback are finished with the error; -8 requeues stats still fresh, -7 leaves them stored for the next send
                batch.forEach{ stat->
                    if (pendingCallbacks[stat.name] != null){
                        finishSubmit(CallbackResult(NetflixResult.withError(code), null), stat)
                    }
                    else {
                        when (code) {
                            -8 -> if (StatFactory.isFresh(stat)) {
                                statsDb.save(stat)
                            } else {
                                finishSubmit(CallbackResult(NetflixResult.withError(code), null), stat)
                            }
                            -7 -> { /* drop it */ }
                            else -> finishSubmit(CallbackResult(NetflixResult.withError(code), null), stat)
                        }
                    }
                }

                // Every failure ends the loop after the error is reported, so stats left in the
                // store wait for the next network event, submission or aggregated fetch.
                if(code != -7) {
                    handleException(code, exception, batch.first().name)
                }
                break
            }
            batch = statsDb.recent(callerGuid)
        }

        // Drops the job entry once the send finishes.
        sendJobs.remove(callerGuid)
        Log.d("nf_stats", "sendStats end")
    }

    // Does nothing when `userAgent` is null. The stored names are compared with the account's
    // profile guids, and stats under any other guid are deleted on the executor. Each deleted stat
    // is then reported as completed with -3, not passed to the service.
    private fun cleanupStatsFromOldAccount() {
        Log.d("nf_stats", "cleanupStatsFromOldAccount")
        val allProfiles = userAgent?.getAllProfiles() ?: return
        val profileGuids = allProfiles.map { it.profileGuid }.toSet()

        scope.launch {
            val statsToBeDeleted = mutableListOf<Stat>()
            statsDb.names().forEach { dbProfileGuid ->
                if (dbProfileGuid !in profileGuids) {
                    val stats = statsDb.byName(dbProfileGuid)
                    Log.d("nf_stats", "Deleting ${stats.size} stat entries for profile $dbProfileGuid")
                    statsToBeDeleted.addAll(stats)
                }
            }

            when (statsToBeDeleted.isNotEmpty()) {
                true -> {
                    statsToBeDeleted.forEach { statsDb.remove(it) }
                    Log.d("nf_stats", "cleanupStatsFromOldAccount: deleted ${statsToBeDeleted.size} stats")
                }
                else ->
                    Log.d("nf_stats", "cleanupStatsFromOldAccount: nothing to delete")
            }

            statsToBeDeleted.forEach { stat ->
                reporter.logCompleted(stat, -3, false, null)
            }
        }

    }

    // The optional guid is whatever identifier the caller has: the first stat name of a failed
    // batch, or a fetch request id.
    private fun handleException(errorCode: Int, exception: Exception, guid: String? = null) {
        Log.e(
            "nf_stats", "handleException $errorCode, $exception"
        )
        if (DebugUtil.isDebug()) {
            exception.printStackTrace()
        }
        CrashReporterSingleton.getCrashReporter().logHandledException(exception)
        reporter.logError(errorCode, exception, guid)
    }

    // -2: no user agent, -3: no profile selected, -4: the given profile is not the current one
    private fun validateSession(guid: String?): Int? {
        // A null `guid` skips the profile comparison, and a null return means the session is
        // usable.
        val ua = userAgent ?: return -2
        if (ua.currentProfileGuid == null) {
            return -3
        }
        if (guid != null){
            if  (ua.currentProfileGuid != guid) {
                return -4
            }
        }
        return null
    }

    // Called only from `onInitialized`, right after `userAgent` is assigned. Login removes stats
    // from other accounts, logout fails waiting callbacks with -3, and a profile change fails them
    // with -4 only when `profileChanged` is true.
    private fun registerUserListener() {
        userStatusListener = object : UserStatusListener {
            override fun onLogin() {
                Log.d("nf_stats", "onLogin")
                cleanupStatsFromOldAccount()
            }

            override fun onLogout(reason: UserAgent.LogoutReason?) {
                Log.d("nf_stats", "onLogout")
                cleanupPendingCallbacks(-3)
            }

            override fun onProfileChange(profileChanged: Boolean) {
                Log.d("nf_stats", "onProfileChange $profileChanged")
                if (profileChanged) {
                    cleanupPendingCallbacks(-4)
                }
            }
        }
        userAgent!!.addListener(userStatusListener)
    }

    /**
     * Invokes the callback, if any, on the main thread and reports the submit result.
     */
    private fun logAndInvokeCallbacks(
        result: CallbackResult<SubmitStatRecordResult>,
        stat: Stat,
        passedToService: Boolean,
        callback: Callback<SubmitStatRecordResult>?
    ) {
        Log.d("nf_stats", "logAndInvokeCallbacks $stat")

        // A null error code means success and is reported as 0 further down.
        val errorCode = result.result.error?.code

        // invoke callback if one was passed to submitStatNow
        if (callback != null) {
            val callbackResult = result.result
            // Each call launches on a new MainScope, so the callback runs on the main thread
            // regardless of which thread finished the stat; it receives the NetflixResult but not
            // the trace id.
            MainScope().launch {
                val statItem = callbackResult.data?.submittedStat
                Log.d(
                    "nf_stats", "Callback result for statItem(" + statItem?.name + ", " + statItem?.value + ") is " + (callbackResult.error?.code
                        ?: 0)
                )
                callback.onResult(callbackResult)
            }
        } else {
            Log.d("nf_stats", "Callback is null for stat $stat")
        }

        // The result's trace id is passed as the reporter's guid argument.
        logSubmitStatResult(errorCode, stat, passedToService, result.traceId)
    }

    private fun logSubmitStatResult(errorCode: Int?, stat: Stat, passedToService: Boolean, guid: String?) {
        Log.d("nf_stats", "logSubmitStatResult $stat")
        if (errorCode != null) {
            Log.e(
                "nf_stats",
                "submitStat(\"" + stat.name + "\", " + stat.total.toInt() + ") failed with error code " + errorCode
            )
        }
        reporter.logCompleted(stat, errorCode ?: 0, passedToService, guid)
    }

    // Delivers a result on the main thread through a fresh MainScope, without logging.
    private fun <T> notifyCallback( callback: Callback<T>, result: NetflixResult<T> ) = MainScope().launch { callback.onResult(result) }

    override fun submitStatRecordNow(
        statRecord: StatRecord,
        callback: Callback<SubmitStatRecordResult>
    ) {
        Log.d("nf_stats", "submitStatNow(\"" + statRecord.name + "\", " + statRecord.value + ")")
        // Without a current profile, the stat is still built, under the literal guid "null", so it
        // can be logged.
        val profileGuid = userAgent?.currentProfileGuid
        val stat = StatFactory.toStat(statRecord, profileGuid ?: "null")

        reporter.logSubmit(stat, true)
        if (profileGuid == null) {
            // A null profile guid makes `validateSession` return -2 or -3, so the `!!` here holds.
            val errorCode = validateSession(null)!!
            logAndInvokeCallbacks(CallbackResult(NetflixResult.withError(errorCode), null), stat, true, callback)
        } else {
            val requestUuid = stat.name
            // The timeout runs on the timer thread and finishes the stat with -6 only if its
            // callback is still pending.
            val callbackInvokeTask: TimerTask = object : TimerTask() {
                override fun run() {
                    Log.d("nf_stats", "Callback timer timed out ")
                    val queuedCallback = pendingCallbacks[requestUuid]
                    if (queuedCallback != null) {
                        val errorResult = CallbackResult<SubmitStatRecordResult>(NetflixResult.withError(
                            -6,
                            "Callback timer timed out "
                        ), null)
                        finishSubmit(errorResult, queuedCallback.stat)
                    }
                }
            }
            callbackTimer.schedule(callbackInvokeTask, callbackTimeoutMs)
            pendingCallbacks[stat.name] = QueuedCallback(callback, stat, callbackInvokeTask)
            Log.d("nf_stats", "Adding queued callback for requestUuid " + stat.name)
            // The write and the send are queued together on the executor, so the row exists before
            // the send job reads the store.
            scope.launch {
                writeStatToDb(stat)
                sendStatsAsync(profileGuid)
            }
        }
    }

    // Fire-and-forget path: the stat stays in the database until a send succeeds. Without a
    // profile it is only logged, with the session error code.
    override fun submitStatRecord(statRecord: StatRecord) {
        Log.d("nf_stats", "submitStat(\"" + statRecord.name + "\", " + statRecord.value + ")")
        val profileGuid = userAgent?.currentProfileGuid
        val stat = StatFactory.toStat(statRecord, profileGuid ?: "null")
        reporter.logSubmit(stat, false)
        if (profileGuid == null)
        {
            val errorCode = validateSession(null) // log the state of the session
            logSubmitStatResult(errorCode, stat, false, null)
        } else {
            scope.launch {
                writeStatToDb(stat)
                sendStatsAsync(profileGuid)
            }
        }
    }

    override fun getAggregatedStat(name: String, callback: Callback<AggregatedStat>) {
        val requestId = StatFactory.id()
        // the callback is invoked only once, either by the timeout or by the response

        val completionSyncRef = AtomicReference<Callback<AggregatedStat>?>(callback)
        reporter.logStarted(name, requestId)
        val errorCode = validateSession(null)
        if (errorCode != null) {
            notifyCallback(callback, NetflixResult.withError(errorCode))
            reporter.logFetch(name, errorCode, requestId, null)
        } else {
            // setup the callback timeout timer handler
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val cc = completionSyncRef.getAndSet(null)
                    cc?.let { notifyCallback(it, NetflixResult.withError(-6)) }
                    reporter.logFetch(name, -6, requestId, null)
                }
            }, callbackTimeoutMs)

            try {
                // Queues a send of stored stats ahead of the fetch on the same single thread, so
                // earlier submissions reach the service first. A failure here is only logged, and
                // the fetch still runs.
                sendStatsAsync(userAgent?.currentProfileGuid!!)
            } catch (ex: Exception) {
                Log.w("nf_stats", "Failed to flush stats queue before fetching aggregated stat $name", ex)
            }

            scope.launch {
                Log.d("nf_stats", "getAggregatedStat start")
                val timedOutResponse: CallbackResult<AggregatedStat> = try {
                    clientFactory(userAgent!!).getAggregatedStat(userAgent!!.currentProfileGuid!!, name)
                } catch (exception: Exception) {
                    Log.w("nf_stats", "Failed to fetch aggregated Stat $name", exception)
                    handleException(-1, exception, requestId)
                    CallbackResult(NetflixResult.Companion.withError(-1), null)
                }

                // If the timeout already took the callback, the response is dropped here but still
                // reported below.
                completionSyncRef.getAndSet(null)
                    ?.let { notifyCallback(it, timedOutResponse.result) }

                // Stops the timeout, which keeps it from delivering or logging a second outcome
                // once the response is handled.
                timer.cancel()

                val errorResultCode = timedOutResponse.result.error?.code ?: 0
                reporter.logFetch(name, errorResultCode, requestId, timedOutResponse.traceId)
                Log.d("nf_stats", "getAggregatedStat end")
            }

        }
    }

    companion object
}
