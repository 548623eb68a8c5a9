package com.netflix.mediaclient.util

import android.content.Context
import androidx.annotation.StringRes
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.R

/**
 * Utility for formatting error messages with error codes.
 */
object ErrorMessages {

    /**
     * Formats a resource string with an error code appended.
     *
     * @param context Android context to resolve string resources
     * @param stringResId Resource ID for the base error message
     * @param errorCode Error code to append
     * @return Formatted error message with code
     */
    @JvmStatic
    fun formatWithCode(context: Context, @StringRes stringResId: Int, errorCode: String): String {
        val baseMessage = context.getString(stringResId)
        val codeLabel = context.getString(R.string.error_code, errorCode)
        // Order is base message, then the CpuMetrics.getMetric value, then the localized code
        // label.
        return "$baseMessage${CpuMetrics.getMetric}$codeLabel"
    }

    /**
     * Combines an existing message with an error code appended.
     *
     * @param context Android context to resolve string resources
     * @param message Base error message
     * @param errorCode Error code to append (can be null)
     * @return Formatted error message with code if code is provided
     */
    @JvmStatic
    fun combine(context: Context, message: String?, errorCode: String?): String {
        // Both present gives message plus separator plus code label. Only a code gives the label
        // alone. Only a message returns it unchanged. Neither gives an empty string.
        return if (message != null && errorCode != null) {
            "$message${CpuMetrics.getMetric}${context.getString(R.string.error_code, errorCode)}"
        } else if (errorCode != null) {
            context.getString(R.string.error_code, errorCode)
        } else {
            message ?: ""
        }
    }

    /**
     * Formats a StatusCode with its numeric code and name when enabled,
     * otherwise falls back to its default string form.
     *
     * @param statusCode StatusCode from SDK operations
     * @return Formatted status code description
     */
    @JvmStatic
    fun describe(statusCode: StatusCode): String {
        // When developer.set() is true, the output shows the CompositeMetrics() value and the
        // name. Otherwise it is whatever toString() returns.
        return if (developer.set()) {
            "StatusCode: [code: ${statusCode.CompositeMetrics()}, name: ${statusCode.name}]"
        } else {
            statusCode.toString()
        }
    }
}
