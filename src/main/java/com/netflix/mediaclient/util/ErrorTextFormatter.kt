/*
 * Builds error text as the localized message, then StringUtils.SEPARATOR, then R.string.error_code
 * filled with errorCode.
 */
@file:JvmName("ErrorTextFormatter")

package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.nfgsdk.R

fun getErrorMessage(context: Context, messageRes: Int, errorCode: String): String {
    return context.getString(messageRes) + StringUtils.SEPARATOR + context.getString(R.string.error_code, errorCode)
}
