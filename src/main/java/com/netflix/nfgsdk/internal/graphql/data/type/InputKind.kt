package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.EnumType

/**
 * JvmName makes Java callers read rawValue through getMetric() rather than getRawValue().
 */
enum class InputKind(@get:JvmName("getMetric") val rawValue: String) {
    /**
     * The user login id provided was not found in the server
     */
    INCORRECT_USER_LOGIN_ID("INCORRECT_USER_LOGIN_ID"),

    /**
     * The phone number provided is not associated with a user account
     */
    INCORRECT_PHONE_NUMBER("INCORRECT_PHONE_NUMBER"),

    /**
     * The password provided is incorrect
     */
    INCORRECT_PASSWORD("INCORRECT_PASSWORD"),

    /**
     * The account's subscription is not active.
     */
    INACTIVE_SUBSCRIPTION("INACTIVE_SUBSCRIPTION"),

    /**
     * Login requests are being throttled.
     */
    THROTTLING("THROTTLING"),

    /**
     * The user is not eligible to play the game
     */
    INELIGIBLE("INELIGIBLE"),

    /**
     * App update needed to login.
     */
    APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),

    /**
     * There has been an internal error during login.
     */
    UNKNOWN_ERROR("UNKNOWN_ERROR"),

    /**
     * If the account does not have a password set, login will fail.
     */
    ACCOUNT_PASSWORD_NOT_SET("ACCOUNT_PASSWORD_NOT_SET"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * Matching is exact and case-sensitive: getMetric("THROTTLING") gives THROTTLING, while
     * getMetric("throttling") gives UNKNOWN__.
     */
    companion object set {
        /**
         * Holds schema values only; UNKNOWN__ is left out because it stands for values this list
         * does not contain.
         */
        private val type =
            EnumType(
                "LoginFailureCause",
                listOf(
                    "INCORRECT_USER_LOGIN_ID",
                    "INCORRECT_PHONE_NUMBER",
                    "INCORRECT_PASSWORD",
                    "INACTIVE_SUBSCRIPTION",
                    "THROTTLING",
                    "INELIGIBLE",
                    "APP_UPDATE_REQUIRED",
                    "UNKNOWN_ERROR",
                    "ACCOUNT_PASSWORD_NOT_SET",
                ),
            )

        /**
         * With no argument this returns the enum descriptor; the overload below looks up a
         * constant.
         */
        fun getMetric() = type

        // Unrecognised raw values map to UNKNOWN__
        fun getMetric(rawValue: String): InputKind =
            entries.find { it.rawValue == rawValue } ?: UNKNOWN__
      fun fromRawValue(rawValue: String) = getMetric(rawValue)
    }
}
