package com.netflix.mediaclient.util

import com.netflix.msl.MslConstants
import com.netflix.msl.msg.ErrorHeader

/**
 * Sorts the error header an MSL peer sends: its response code (ErrorHeader.errorCode, one of
 * MslConstants.ResponseCode) tells the client what to do; its internal code names the cause.
 */
object MslErrorUtils {
    /** Internal code of a refused (blacklisted) device, sent with FAIL. */
    const val DEVICE_BLACKLISTED = 6000

    /** The peer failed for now: the same message may be sent again. */
    @JvmStatic
    fun isTransient(header: ErrorHeader?): Boolean = header?.errorCode == MslConstants.ResponseCode.TRANSIENT_FAILURE.errorCode

    /** The peer refuses this device for good. */
    @JvmStatic
    fun isDeviceBlacklisted(header: ErrorHeader?): Boolean =
        header?.errorCode == MslConstants.ResponseCode.FAIL.errorCode &&
            ErrorHeaderUtils.isErrorCode(header, DEVICE_BLACKLISTED)

    /** The device (entity) must authenticate again. */
    @JvmStatic
    fun isEntityAuthError(header: ErrorHeader?): Boolean = header?.errorCode == MslConstants.ResponseCode.ENTITY_REAUTH.errorCode

    /** The user must authenticate again. */
    @JvmStatic
    fun isUserAuthError(header: ErrorHeader?): Boolean = header?.errorCode == MslConstants.ResponseCode.USER_REAUTH.errorCode
}
