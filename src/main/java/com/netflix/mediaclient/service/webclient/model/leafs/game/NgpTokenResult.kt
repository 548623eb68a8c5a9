/*
 * Holds the outcome of a game token request: a Status, a trace id, and an optional renewed access
 * token, token, limit error, denied error and expiry in epoch seconds. equals and hashCode both
 * cover the same seven constructor properties, so equal results always hash alike. toString joins
 * label strings and values in a fixed order. The labels are lateinit fields in companion objects,
 * filled by initStrings when each class is initialized. The nested LimitError and ActionError
 * follow the same pattern for their two fields.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.games.player.profiles.ProfileStringFormatter
import com.netflix.mediaclient.android.app.Status

/**
 * Every property is a val and all but status and traceId default to null, so a caller passes only
 * the fields its response carries.
 */
class NgpTokenResult(val status: Status,
                     val traceId: String?,
                     val renewedAccessToken: String? = null,
                     val ngpToken: String? = null,
                     val limitError: LimitError? = null,
                     val deniedError: ActionError? = null,
                     val ngpTokenExpiryEpochSeconds: Double? = null ): GameBaseModel() {

    companion object {
        /**
         * Reading any of these lateinit labels before initStrings has assigned it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var renewedTokenLabel: String
        private lateinit var statusParamName: String
        private lateinit var ngpTokenLabel: String
        private lateinit var limitErrorLabel: String
        private lateinit var traceIdLabel: String
        private lateinit var deniedErrorLabel: String
        private lateinit var expiryLabel: String
        private lateinit var toStringPrefix: String

        /**
         * The companion is initialized with the outer class, before any instance exists, so
         * toString always finds the labels assigned.
         */
        init {
            initStrings()
        }
        /**
         * Reassigns every label from LocalizedStrings.xorDecode; with forceRenew true it first
         * calls itself with the default false, so the same assignments run twice.
         */
        fun initStrings(forceRenew: Boolean = false) {
            if(forceRenew) initStrings()
            renewedTokenLabel = LocalizedStrings.xorDecode("")
            statusParamName = LocalizedStrings.xorDecode("")
            ngpTokenLabel = LocalizedStrings.xorDecode("")
            limitErrorLabel = LocalizedStrings.xorDecode("")
            traceIdLabel = LocalizedStrings.xorDecode("")
            deniedErrorLabel = LocalizedStrings.xorDecode("")
            expiryLabel = LocalizedStrings.xorDecode("")
            toStringPrefix = LocalizedStrings.xorDecode("")
        }
    }

    /**
     * Checks identity first, then the type, then each field in constructor order, returning false
     * at the first mismatch; two nulls in the same field count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpTokenResult) return false

        if (status != other.status) return false
        if (traceId != other.traceId) return false
        if (renewedAccessToken != other.renewedAccessToken) return false
        if (ngpToken != other.ngpToken) return false
        if (limitError != other.limitError) return false
        if (deniedError != other.deniedError) return false
        // Compared as objects (equals semantics), not as IEEE numbers
        if ((ngpTokenExpiryEpochSeconds as Any?) != (other.ngpTokenExpiryEpochSeconds as Any?)) return false

        return true
    }

    /**
     * Folds the same seven fields that equals compares with multiplier 31, using 0 for a null
     * field; with only status set the result is status.hashCode() multiplied by 31 six times,
     * wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (traceId?.hashCode() ?: 0)
        result = 31 * result + (renewedAccessToken?.hashCode() ?: 0)
        result = 31 * result + (ngpToken?.hashCode() ?: 0)
        result = 31 * result + (limitError?.hashCode() ?: 0)
        result = 31 * result + (deniedError?.hashCode() ?: 0)
        // Boxed Double.hashCode is built from the bit pattern, which matches the boxed comparison
        // in equals: any two NaN values hash alike, while 0.0 and -0.0 hash differently.
        result = 31 * result + (ngpTokenExpiryEpochSeconds?.hashCode() ?: 0)
        return result
    }

    /**
     * Each label is followed by its value; a null value is appended as the text "null", and the
     * final ')' closes the string.
     */
    override fun toString(): String {
        return StringBuilder(toStringPrefix)
            .append(status)
            .append(traceIdLabel)
            .append(traceId)
            .append(renewedTokenLabel)
            .append(renewedAccessToken)
            .append(ngpTokenLabel)
            .append(ngpToken)
            .append(limitErrorLabel)
            .append(limitError)
            .append(deniedErrorLabel)
            .append(deniedError)
            .append(expiryLabel)
            .append(ngpTokenExpiryEpochSeconds)
            .append(')')
            .toString()
    }

    /**
     * Both fields are nullable, so equals and hashCode treat two null reasons or two null messages
     * as matching.
     */
    class LimitError(val reason: String?, val localizedMessage: String?) {
        companion object {
            private lateinit var messageLabel: String
            private lateinit var toStringPrefix: String

            init {
                initStrings()
            }
            fun initStrings(forceRenew: Boolean = false) {
                if(forceRenew) initStrings()
                messageLabel = LocalizedStrings.xorDecode("")
                toStringPrefix = LocalizedStrings.xorDecode("")
            }
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LimitError) return false
            if (reason != other.reason) return false
            if (localizedMessage != other.localizedMessage) return false
            return true
        }

        override fun hashCode(): Int {
            // With both fields null the hash is 0; with only reason set it is 31 times
            // reason.hashCode().
            var result = reason?.hashCode() ?: 0
            result = 31 * result + (localizedMessage?.hashCode() ?: 0)
            return result
        }

        /**
         * Builds the prefix, reason and message label here, then passes the builder,
         * localizedMessage and the closing ')' to ProfileStringFormatter.appendAndBuild to produce
         * the result.
         */
        override fun toString(): String {
            return ProfileStringFormatter.appendAndBuild(
                StringBuilder(toStringPrefix).append(reason).append(messageLabel),
                localizedMessage,
                ')'
            )
        }
    }

    /**
     * action is non-null, so hashCode calls action.hashCode() directly and only localizedMessage
     * needs the null-to-0 fallback.
     */
    class ActionError(val action: String, val localizedMessage: String?) {
        companion object {
            private lateinit var toStringPrefix: String
            private lateinit var actionParamName: String
            private lateinit var localizedMessageLabel: String

            init {
                initStrings()
            }

            fun initStrings(forceRenew: Boolean = false) {
                if (forceRenew) initStrings()
                localizedMessageLabel = LocalizedStrings.xorDecode("")
                actionParamName = LocalizedStrings.xorDecode("")
                toStringPrefix = LocalizedStrings.xorDecode("")
            }
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionError) return false
            if (action != other.action) return false
            if (localizedMessage != other.localizedMessage) return false
            return true
        }

        override fun hashCode(): Int {
            var result = action.hashCode()
            result = 31 * result + (localizedMessage?.hashCode() ?: 0)
            return result
        }

        /**
         * Same shape as LimitError.toString, with action in place of reason.
         */
        override fun toString(): String {
            return ProfileStringFormatter.appendAndBuild(
                StringBuilder(toStringPrefix).append(action).append(localizedMessageLabel),
                localizedMessage,
                ')'
            )
        }
    }
}
