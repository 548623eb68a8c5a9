/*
 * Pairs a Status with an optional trace id as a value object. equals and hashCode use both fields,
 * and toString writes the prefix, status and trace-id label before handing the trace id and
 * closing ')' to ProfileStringFormatter.appendAndBuild. Its labels come from a companion
 * initialized with the class.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.games.player.profiles.ProfileStringFormatter
import com.netflix.mediaclient.android.app.Status

/**
 * traceId defaults to null, so StatusTraceError(status) equals StatusTraceError(status, null).
 */
class StatusTraceError(val status: Status,
                       val traceId: String? = null) : GameBaseModel() {

    companion object {
        private lateinit var statusParamName: String
        private lateinit var traceIdLabel: String
        private lateinit var toStringPrefix: String

        init {
            initStrings()
        }
        fun initStrings(forceRenew: Boolean = false) {
            if(forceRenew) initStrings()
            traceIdLabel = LocalizedStrings.xorDecode("")
            statusParamName = LocalizedStrings.xorDecode("")
            toStringPrefix = LocalizedStrings.xorDecode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusTraceError) return false

        if (status != other.status) return false
        if (traceId != other.traceId) return false

        return true
    }

    /**
     * With traceId null the hash is 31 times status.hashCode(), wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (traceId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ProfileStringFormatter.appendAndBuild(
            StringBuilder(toStringPrefix).append(status).append(traceIdLabel),
            traceId,
            ')'
        )
    }
}
