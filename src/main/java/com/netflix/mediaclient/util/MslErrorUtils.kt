package com.netflix.mediaclient.util

import com.netflix.msl.MslConstants
import com.netflix.msl.msg.ErrorHeader

/**
 * Sorts the error header an MSL peer sends: its response code (ErrorHeader.errorCode, FAIL and the
 * codes below) tells the client what to do; its internal code names the cause.
 */
object MslErrorUtils {
    /** Response codes beside MslConstants.ResponseCode.FAIL. */
    const val TRANSIENT_FAILURE = 2
    const val ENTITY_REAUTH = 3
    const val USER_REAUTH = 4

    /** Internal code of a refused (blacklisted) device, sent with FAIL. */
    const val DEVICE_BLACKLISTED = 6000

    /** The peer failed for now: the same message may be sent again. */
    @JvmStatic
    fun isTransient(header: ErrorHeader?): Boolean = header?.errorCode == TRANSIENT_FAILURE

    /** The peer refuses this device for good. */
    @JvmStatic
    fun isDeviceBlacklisted(header: ErrorHeader?): Boolean =
        header?.errorCode == MslConstants.ResponseCode.FAIL.errorCode &&
            ErrorHeaderUtils.isErrorCode(header, DEVICE_BLACKLISTED)

    /** The device (entity) must authenticate again. */
    @JvmStatic
    fun isEntityAuthError(header: ErrorHeader?): Boolean = header?.errorCode == ENTITY_REAUTH

    /** The user must authenticate again. */
    @JvmStatic
    fun isUserAuthError(header: ErrorHeader?): Boolean = header?.errorCode == USER_REAUTH
}
