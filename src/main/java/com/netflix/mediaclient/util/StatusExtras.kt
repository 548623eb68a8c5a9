/*
 * Writes a Status's code, message flag and message into a Bundle and rebuilds a NetflixStatus from
 * one. The Intent form reads the intent's extras and uses an empty Bundle when it has none.
 */
package com.netflix.mediaclient.util

import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import kotlin.jvm.JvmStatic

/** A status written into a Bundle (an error screen's arguments or extras) and read back. */
object StatusExtras {
    private const val KEY_STATUS_CODE_INT_VALUE = "status_code_int_value"
    private const val KEY_STATUS_CODE_SHOULD_SHOW_MESSAGE = "status_code_should_show_message"
    private const val KEY_STATUS_CODE_SHOULD_DISPLAY_MESSAGE = "status_code_should_display_message"

    @JvmStatic
    fun asStatus(bundle: Bundle, def: Int): Status {
        val i = bundle.getInt(KEY_STATUS_CODE_INT_VALUE, def)
        // When fromValue gives null for the stored code, or for def when no code was stored, the
        // result is UNKNOWN_FAILURE.
        val statusCode = StatusCode.fromValue(i) ?: return CommonStatus.UNKNOWN_FAILURE
        return NetflixStatus(statusCode).apply {
            setMessage(bundle.getString(KEY_STATUS_CODE_SHOULD_DISPLAY_MESSAGE))
        }
    }

    @JvmStatic
    fun asStatus(intent: Intent, def: Int): Status {
        return asStatus(intent.extras ?: Bundle(), def)
    }

    @JvmStatic
    fun putStatus(status: Status, bundle: Bundle) {
        bundle.putInt(KEY_STATUS_CODE_INT_VALUE, status.getStatusCode().getValue())
        bundle.putBoolean(KEY_STATUS_CODE_SHOULD_SHOW_MESSAGE, status.hasMessage())
        bundle.putString(KEY_STATUS_CODE_SHOULD_DISPLAY_MESSAGE, status.getMessage())
    }

    /**
     * A new Bundle that holds only the three status keys.
     */
    @JvmStatic
    fun asExtras(status: Status) = Bundle().apply { putStatus(status, this) }
}
