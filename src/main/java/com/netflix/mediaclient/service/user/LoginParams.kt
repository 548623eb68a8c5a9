/*
 * Defines the closed set of login parameter types: password login, OAuth2 code login, and a fake
 * variant that holds a LoginResponse. Each variant passes its auth type, retry count and starting
 * retry delay to the base constructor. Each variant also overrides the two retry properties, so
 * every subtype exposes its own values.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.service.user.signup.LoginResponse
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize

/**
 * Callers do not supply the auth type; each subclass fixes it, and it is null only for
 * FakeLoginParams.
 */
sealed class LoginParams(val authType: AuthType?, open val maxRetries: Int, open val retryDelayStartMilliseconds: Long) {

    /**
     * By default this allows one retry starting at 200 ms and asks for SIZE_320 profile icons; it
     * always reports the password auth type.
     */
    data class NativeLoginParams(
            val id: String,
            val password: String,
            val countryCode: String? = null,
            @JvmField val countryIsoCode: String? = null,
            @JvmField val isSmartLockLogin: Boolean = false,
            val recaptchaResponseTime: Int = 0,
            val recaptchaResponseToken: String? = null,
            val recaptchaError: String? = null,
            val profileIconSize: ProfileIconSize? = ProfileIconSize.SIZE_320,
            val autoProfileSelect: Boolean = false,
            val autoSetHandle: Boolean = false,
            override val maxRetries: Int = 1,
            override val retryDelayStartMilliseconds: Long = 200L) : LoginParams(AuthType.password, maxRetries, retryDelayStartMilliseconds)

    /**
     * By default this allows four retries, more than the password variant's one, with the same 200
     * ms starting delay; it always reports the oAuth2 auth type.
     */
    data class OAuth2LoginParams(
            val authCode: String,
            val state: String,
            val profileIconSize: ProfileIconSize? = ProfileIconSize.SIZE_320,
            override val maxRetries: Int = 4,
            override val retryDelayStartMilliseconds: Long = 200L
    ) : LoginParams(AuthType.oAuth2, maxRetries, retryDelayStartMilliseconds)

    /**
     * Both retry values are zero, both in the base constructor and in the overrides, and no auth
     * type is set.
     */
    class FakeLoginParams protected constructor() : LoginParams(null, 0, 0L) {

        override val maxRetries: Int = 0

        override val retryDelayStartMilliseconds: Long = 0L

        lateinit var response: LoginResponse
            private set

        /**
         * Equality compares only the retry values and the response, and authType is left out. The
         * same three fields, in the same order, feed hashCode, so equal instances hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is FakeLoginParams) {
                return false
            }
            if (maxRetries != other.maxRetries) {
                return false
            }
            if (retryDelayStartMilliseconds != other.retryDelayStartMilliseconds) {
                return false
            }
            return response == other.response
        }

        override fun hashCode(): Int {
            return (maxRetries.hashCode() * 31 + retryDelayStartMilliseconds.hashCode()) * 31 + response.hashCode()
        }

        override fun toString(): String {
            return "FakeLoginParams(maxRetries=$maxRetries, retryDelayStartMilliseconds=$retryDelayStartMilliseconds, response=$response)"
        }
    }
}
