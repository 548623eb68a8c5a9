/*
 * Obtains a reCAPTCHA token for a "login" action through Google Play services and hands at most
 * one response back to a callback. execute checks the activity and Play services, fetches the
 * login configuration for the site key and timeout, arms a timer on the main handler, then chains
 * client init and execute. Whichever outcome comes first (success, a failure or the timer) clears
 * pendingCallback, so any later outcome finds null and delivers nothing. The handler observes the
 * activity lifecycle so that any reCAPTCHA handle it obtained is closed on destroy or after
 * delivery.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus as ErrorStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.MainHandler
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlin.math.max
import kotlin.math.min

/**
 * One instance serves one request; pendingCallback is never set again after it is cleared, so a
 * second execute on the same instance delivers nothing.
 */
class RecaptchaRequestHandler(
    val activity: ComponentActivity,
    var caller: RecaptchaManager.RecaptchaResponseCallback
    ) : LifecycleObserver {

    /**
     * Starts equal to caller. Setting it to null marks the request as answered, and the completion
     * paths check or capture it to avoid a second delivery.
     */
    private var pendingCallback: RecaptchaManager.RecaptchaResponseCallback? = caller
    /**
     * Kept so that sendError and onExecuteSuccess can remove the pending timer from the main
     * handler.
     */
    private var timeoutRunnable: TimeoutRunnable? = null
    /**
     * Set only in onInitSuccess. onDestroy closes it and sets it back to null.
     */
    private var recaptchaHandle: RecaptchaHandle? = null

    init {
        // Registering here lets an ON_DESTROY of the activity close the handle even if no response
        // was ever sent.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Runs inside the posted delivery blocks, before the callback is invoked.
     */
    private fun release() {
        activity.lifecycle.removeObserver(this)
        onDestroy()
    }

    /**
     * actualTimeout fills the response's duration field. It is -1 where no duration applies, the
     * armed timeout when the timer fires, and the elapsed milliseconds when execute fails.
     */
    private fun sendError(status: Status, actualTimeout: Int = -1) {
        // remove the timer
        timeoutRunnable?.let {
            // If this call came from the timer itself, removing it again has no effect. Otherwise
            // it stops the timer from later reporting a second error.
            MainHandler.handler.removeCallbacks(it)
        }

        // Error responses carry no token, and the numeric status code is sent as a string.
        val reCaptchaResponse = RecaptchaManager.RecaptchaResponse(
            null,
            status.statusCode.value.toString(),
            actualTimeout,
            status
        )

        Log.d(TAG, "sendError $pendingCallback $reCaptchaResponse")

        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                null,
                ErrorDetails(
                    status.statusCode.name,
                    status.statusCode.value.toString(),
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )

        // The callback is captured and the field cleared before posting, so any outcome arriving
        // in the meantime sees null and only releases.
        val callback = pendingCallback
        pendingCallback = null
        // Posting defers release and delivery to the main thread, after the current listener or
        // callback returns.
        MainHandler.handler.post {
            release()
            callback?.onRecaptchaResponse(reCaptchaResponse)
        }
    }

    fun execute() {
        // Each check that fails ends the request at once through sendError with a -1 duration.
        val result = canDoRecaptcha(activity)
        Log.d(TAG, "canDoRecaptcha result=$result")
        if (result.isError) {
            sendError(ErrorStatus(result), -1)
            return
        }
        val platform = NetflixPlatformProvider.getNetflixPlatform()
        if (platform != null && platform.isReady()) {
            val userAgent =
                NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAgent(UserAgent::class.java)
            if (userAgent == null) {
                sendError(ErrorStatus(StatusCode.NGP_PLATFORM_NOT_CREATED), -1)
                return
            }

            // The configuration arrives asynchronously, so the activity is checked again in the
            // success branch.
            userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                override fun onLoginConfigFail(res: Status) {
                    sendError(res)
                }

                override fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data) {
                    // The activity may have finished while the configuration was loading. In that
                    // case the error is reported instead of starting Play services work.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        val ngpLoginConfig = response.ngpLoginConfiguration
                        val ngpSiteKey = ngpLoginConfig?.recaptchaConfiguration

                        // key and timeout
                        val key = ngpSiteKey?.siteKey
                        val startTime = Clock.elapsedRealtime()

                        // upper bound for the timeout of the site key
                        val timeoutFromConfig = DEFAULT_TIMEOUT
                        // The config timeout is clamped to between 1000 and 3000 ms. For example,
                        // 500 gives max(1000, min(500, 3000)) = 1000, 5000 gives 3000, and 2000
                        // stays 2000. A missing configuration gives 3000.
                        val actualTimeout: Int = if (ngpSiteKey == null) {
                            DEFAULT_TIMEOUT
                        } else {
                            max(MIN_TIMEOUT, min(ngpSiteKey.timeoutMs, timeoutFromConfig))
                        }

                        // No timer has been armed yet, so the early error leaves nothing
                        // scheduled.
                        if (key == null) {
                            sendError(ErrorStatus(StatusCode.NGP_NO_SITE_KEY), -1)
                            return
                        }

                        // now i have the timeout.
                        val timeout = TimeoutRunnable(actualTimeout)
                        timeoutRunnable = timeout

                        // The timer starts before init, so one deadline covers both the init and
                        // execute tasks.
                        MainHandler.handler.postDelayed(timeout, actualTimeout.toLong())
                        Log.d(TAG, "calling init $key")
                        val task = Recaptcha.getClient(activity).init(key)
                        task.addOnSuccessListener {
                            onInitSuccess(this@RecaptchaRequestHandler, startTime, it)
                        }.addOnFailureListener {
                            onInitFailure(this@RecaptchaRequestHandler, it)
                        }
                    } else {
                        sendError(ErrorStatus(StatusCode.NGP_ACTIVITY_FINISHED), -1)
                    }
                }
            })
        } else {
            Log.w(TAG, "platform not ready ")
            sendError(ErrorStatus(StatusCode.NGP_PLATFORM_NOT_CREATED), -1)
        }
    }

    /**
     * Reports the timeout it was armed with as the response duration.
     */
    inner class TimeoutRunnable(val timeout: Int) : Runnable {
        override fun run() {
            sendError(ErrorStatus(StatusCode.NGP_GPS_TIME_OUT), timeout)
        }
    }

    /**
     * Reached both from the lifecycle and from release. Setting the handle back to null means a
     * second call does not close it again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d(TAG, "close $recaptchaHandle")
        recaptchaHandle?.let {
            Recaptcha.getClient(activity).close(it)
        }
        recaptchaHandle = null
    }

    companion object {
        private const val TAG = "nf_recaptcha"
        private const val MIN_TIMEOUT = 1000
        private const val DEFAULT_TIMEOUT = 3000
        /**
         * Minimum Play services version code accepted by canDoRecaptcha.
         */
        const val MIN_RECAPTCHA_V3_VERSION = 20200525

        /**
         * Checks run in order: the activity is alive, the Play services package is present and at
         * least the minimum version, then the availability API. OK is returned only if all of them
         * pass.
         */
        fun canDoRecaptcha(activity: Activity): StatusCode {
            if (activity.isFinishing || activity.isDestroyed) {
                return StatusCode.NGP_ACTIVITY_FINISHED
            }

            try {
                val packageInfo =
                    activity.packageManager?.getPackageInfo("com.google.android.gms", 0)
                        ?: return StatusCode.NGP_GPS_NOT_INSTALLED
                Log.d(
                    TAG,
                    "GPS packageInfo found=${PackageInfoCompat.getLongVersionCode(packageInfo)} needed=$MIN_RECAPTCHA_V3_VERSION"
                )
                if (PackageInfoCompat.getLongVersionCode(packageInfo) < MIN_RECAPTCHA_V3_VERSION) {
                    return StatusCode.NGP_GPS_OLD_VERSION
                }
            } catch (exc: PackageManager.NameNotFoundException) {
                return StatusCode.NGP_GPS_NOT_INSTALLED
            }

            val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
            // Any availability result other than SUCCESS or SERVICE_UPDATING is reported as
            // NGP_GPS_INELIGIBLE_OTHER.
            return when (result) {
                ConnectionResult.SUCCESS -> StatusCode.OK
                ConnectionResult.SERVICE_UPDATING -> StatusCode.NGP_GPS_UPDATING
                else -> StatusCode.NGP_GPS_INELIGIBLE_OTHER
            }
        }

        private fun onInitSuccess(
            reCaptchaRequestHandler: RecaptchaRequestHandler,
            startTime: Long,
            handle: RecaptchaHandle
            ) {
            // The handle is stored before the pending check so that release can close it even when
            // the request is already answered.
            reCaptchaRequestHandler.recaptchaHandle = handle
            // A timeout or error was already delivered, so the handle is closed and execute is
            // skipped.
            if (reCaptchaRequestHandler.pendingCallback == null) {
                reCaptchaRequestHandler.release()
                return
            }
            Log.d(TAG, "init onSuccess")
            val recaptcha = Recaptcha.getClient(reCaptchaRequestHandler.activity)
            // Hooray! We can call the execute() API.
            recaptcha.execute(handle, RecaptchaAction("login"))
                .addOnSuccessListener {
                    onExecuteSuccess(reCaptchaRequestHandler, startTime, it)
                }
                .addOnFailureListener { e ->
                    onExecuteFailure(startTime, reCaptchaRequestHandler, e)
                }
        }

        private fun onInitFailure(
            reCaptchaRequestHandler: RecaptchaRequestHandler,
            e: Exception
            ) {
            Log.e(TAG, e, "init onFailure")
            reCaptchaRequestHandler.sendError(ErrorStatus(StatusCode.NGP_GPS_INIT_ERROR), -1)
        }

        private fun onExecuteSuccess(
            reCaptchaRequestHandler: RecaptchaRequestHandler,
            startTime: Long, data: RecaptchaResultData
            ) {
            Log.d(TAG, "execute onSuccess")
            // remove the timer
            reCaptchaRequestHandler.timeoutRunnable?.let {
                // This success path does not go through sendError, so it cancels the timer itself.
                MainHandler.handler.removeCallbacks(it)
            }

            // startTime was taken before init, so the reported time covers both init and execute.
            val time = Clock.elapsedRealtime() - startTime
            val reCaptchaResponse = RecaptchaManager.RecaptchaResponse(
                data.tokenResult,
                null,
                time.toInt(),
                CommonStatus.OK
            )
            Log.d(TAG, "sendSuccess ${reCaptchaRequestHandler.pendingCallback} $reCaptchaResponse")

            val callback = reCaptchaRequestHandler.pendingCallback
            // Clearing the field here stops the still-armed paths, such as sendError, from
            // delivering again.
            reCaptchaRequestHandler.pendingCallback = null
            MainHandler.handler.post {
                reCaptchaRequestHandler.release()
                callback?.onRecaptchaResponse(reCaptchaResponse)
            }
        }

        private fun onExecuteFailure(
            startTime: Long,
            reCaptchaRequestHandler: RecaptchaRequestHandler,
            e: Exception
            ) {
            Log.e(TAG, e, "execute onFailure")
            // The elapsed time since init started is reported as the duration instead of the
            // configured timeout.
            val time = Clock.elapsedRealtime() - startTime

            reCaptchaRequestHandler.sendError(
                ErrorStatus(StatusCode.NGP_GPS_EXECUTE_ERROR),
                time.toInt()
            )
        }
    }
}
