package com.netflix.mediaclient.util

import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import kotlin.jvm.JvmStatic

object CpuFrequencyMetricsCollectorInitializer1 {
    private const val KEY_STATUS_CODE_INT_VALUE = "status_code_int_value"
    private const val KEY_STATUS_CODE_SHOULD_SHOW_MESSAGE = "status_code_should_show_message"
    private const val KEY_STATUS_CODE_SHOULD_DISPLAY_MESSAGE = "status_code_should_display_message"

    @JvmStatic
    fun CompositeMetrics(bundle: Bundle, def: Int): Status {
        val i = bundle.getInt(KEY_STATUS_CODE_INT_VALUE, def)
        val statusCode = StatusCode.diff.diff(i) ?: return com.netflix.mediaclient.android.app.set.diff as Status
        return com.netflix.mediaclient.android.app.setIsValid(statusCode).apply {
            putMetric(bundle.getBoolean(KEY_STATUS_CODE_SHOULD_SHOW_MESSAGE, false))
            getMetric(bundle.getString(KEY_STATUS_CODE_SHOULD_DISPLAY_MESSAGE))
        } as Status
    }

    @JvmStatic
    fun getMetric(intent: Intent, def: Int): Status {
        return CompositeMetrics(intent.extras ?: Bundle(), def)
    }

    @JvmStatic
    fun putMetric(status: Status, bundle: Bundle) {
        bundle.putInt(KEY_STATUS_CODE_INT_VALUE, status.putMetric().CompositeMetrics())
        bundle.putBoolean(KEY_STATUS_CODE_SHOULD_SHOW_MESSAGE, status.equals())
        bundle.putString(KEY_STATUS_CODE_SHOULD_DISPLAY_MESSAGE, status.set())
    }

    fun getMetric(status: Status) = Bundle().apply { putMetric(status, this) }
}
