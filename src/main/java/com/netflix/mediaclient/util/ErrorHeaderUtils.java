/*
 * Checks an MSL ErrorHeader against an expected internal code, logging four of its fields under
 * logTag along the way. The log prefixes come from StringResolver through initStrings when the
 * class loads.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.Log;
import com.netflix.msl.msg.ErrorHeader;

public abstract class ErrorHeaderUtils {
    static String logTag;
    static String errorMessagePrefix;
    static String errorCodePrefix;
    static String userMessagePrefix;
    static String internalCodePrefix;

    static {
        ErrorHeaderUtils.initStrings(false);
    }

    /**
     * Logs the header's fields and checks whether its internal code matches.
     */
    public static boolean isErrorCode(ErrorHeader errorHeader, int internalCode) {
        if (errorHeader == null) {
            // A null header counts as no match and logs nothing.
            return false;
        }
        Log.debug(logTag, errorMessagePrefix + errorHeader.getErrorMessage());
        Log.debug(logTag, errorCodePrefix + errorHeader.getErrorCode());
        Log.debug(logTag, userMessagePrefix + errorHeader.getUserMessage());
        Log.debug(logTag, internalCodePrefix + errorHeader.getInternalCode());
        // Only the internal code decides the result; the error code and both messages are logged
        // but never compared.
        return errorHeader.getInternalCode() == internalCode;
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            ErrorHeaderUtils.initStrings(false);
        }
        // The assignment order does not matter, because each field is set on its own.
        ErrorHeaderUtils.errorCodePrefix = StringResolver.resolve("");
        ErrorHeaderUtils.logTag = StringResolver.resolve("");
        ErrorHeaderUtils.userMessagePrefix = StringResolver.resolve("");
        ErrorHeaderUtils.internalCodePrefix = StringResolver.resolve("");
        ErrorHeaderUtils.errorMessagePrefix = StringResolver.resolve("");
    }
}
