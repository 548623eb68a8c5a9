package com.netflix.mediaclient.service.deviceauth.crypto

import android.content.Context
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.Clock
import com.netflix.games.performance.crashreporting.CrashReporterSingleton
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.error.source.ErrorSource as ErrorInfo
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.ProvideKeyResponseFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * Reports DRM failures to the CL logger and local logs, and maps crypto exceptions to Status
 * values.
 */
class CryptoErrorManager(
    private val context: Context,
    private val clLogger: ClLogger
) : CryptoErrorReporter {

    override fun reportError(errorDetails: ErrorInfo, code: StatusCode, error: Throwable?) {
        val event = ErrorOccurred(
            null,
            ErrorType.drm,
            null,
            ErrorDetails(
                code.name,
                code.getValue().toString(),
                false,
                Log.stackTraceString(error),
                null,
            ),
            NetflixPlatformProvider.gamePlaySessionId,
            NetflixPlatformProvider.gameSdkType,
            null,
        )
        // The event is logged whether or not a throwable was supplied.
        clLogger.logEvent(event)

        when {
            error != null -> {
                Log.logException("nf_cryptoErrorManager", code.toString(), error)
                // Crash reporting receives only errors that carry a throwable.
                CrashReporterSingleton.getCrashReporter().logHandledException(error)
            }
            else -> {
                Log.logError("nf_cryptoErrorManager", code.toString())
            }
        }
    }

    override fun toStatus(error: Throwable): Status = when (error) {
        is KeyRequestFailedException -> CommonStatus.KEY_REQUEST_FAILED
        is ProvideKeyResponseFailedException -> CommonStatus.PROVIDE_KEY_RESPONSE_FAILED
        is RestoreKeyFailedException -> CommonStatus.RESTORE_KEY_FAILED
        else -> {
            // NO_CONNECTIVITY needs both an UnknownHostException wrapped in a RuntimeException and
            // no connection. An unknown host while connected maps to GENERIC_FAILURE.
            val isUnknownHost = error is RuntimeException && error.cause is UnknownHostException
            if (isUnknownHost && !ConnectivityUtils.isConnected(context)) {
                CommonStatus.NO_CONNECTIVITY
            } else {
                CommonStatus.GENERIC_FAILURE
            }
        }
    }

    companion object {
        /**
         * 15 minutes, which is 900,000 ms.
         */
        private val ERROR_WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(15L)

        fun errorWindowMillis() = ERROR_WINDOW_MILLIS

        /**
         * Calling this has a side effect: every call overwrites the stored timestamp. The window
         * therefore runs from the previous call, not from the first error.
         */
        private fun hasRecentError(context: Context?): Boolean {
            // With a null context this returns false and records nothing.
            if (context == null) return false
            val now = Clock.currentTimeMillis()
            val last = PreferenceUtils.getLongPref(context, "nf_drm_last_error_timestamp", 0L)
            // Remembers this error's time for the next check.
            PreferenceUtils.putLongPref(context, "nf_drm_last_error_timestamp", now)
            // A stored 0 means no earlier error. For example, last = 1,000,000 and now = 1,500,000
            // gives 1,500,000 < 1,900,000, so the result is true.
            return last != 0L && now < last + errorWindowMillis()
        }

        private fun isDrmStatus(statusCode: StatusCode) = when (statusCode) {
            StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST,
            StatusCode.DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE,
            StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED -> true
            else -> false
        }

        /**
         * Because && short-circuits, the timestamp is read and updated only for the three DRM
         * status codes.
         */
        fun isDrmError(context: Context?, statusCode: StatusCode) =
            isDrmStatus(statusCode) && hasRecentError(context)

        @JvmStatic
        fun clearLastError(context: Context) {
            // After clearing, the next check reads 0, so it returns false.
            PreferenceUtils.removePref(context, "nf_drm_last_error_timestamp")
        }
    }
}
