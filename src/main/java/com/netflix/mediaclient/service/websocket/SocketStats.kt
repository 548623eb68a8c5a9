/*
 * Holds three counters with value semantics: equality and hash use all three, and toString prints
 * them between the companion's decoded prefix and separators. Only closeCount and pingCount have
 * accessors; otherCount is set only through the constructor.
 */
package com.netflix.mediaclient.service.websocket

class SocketStats(
    private var closeCount: Int = 0,
    private var pingCount: Int = 0,
    private var otherCount: Int = 0
) {

    fun getCloseCount(): Int = closeCount
    fun getPingCount(): Int = pingCount

    /**
     * The setters change fields used by equals and hashCode, so an instance changed while stored
     * in a hashed collection can no longer be found there.
     */
    fun setCloseCount(value: Int) {
        closeCount = value
    }

    fun setPingCount(value: Int) {
        pingCount = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocketStats) return false
        if (closeCount != other.closeCount) return false
        if (pingCount != other.pingCount) return false
        return otherCount == other.otherCount
    }

    /**
     * Uses the 31-multiplier combination, so equal instances hash equally; counts 1, 2, 3 give
     * (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = closeCount
        result = 31 * result + pingCount
        result = 31 * result + otherCount
        return result
    }

    /**
     * Output order is openPrefix, closeCount, middleSeparator, pingCount, closeSuffix, otherCount,
     * then ')'.
     */
    override fun toString(): String = buildString {
        append(openPrefix)
        append(closeCount)
        append(middleSeparator)
        append(pingCount)
        append(closeSuffix)
        append(otherCount)
        append(')')
    }

    companion object {
        internal lateinit var openPrefix: String
        internal lateinit var middleSeparator: String
        internal lateinit var closeSuffix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(hasContinuation: Boolean) {
            if (hasContinuation) initStrings(false)
            middleSeparator = ConnectContinuation.decode("")
            closeSuffix = ConnectContinuation.decode("")
            openPrefix = ConnectContinuation.decode("")
        }
    }
}
