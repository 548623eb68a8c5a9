/*
 * Input value for NGPAchievement_UnlockInput that holds two required strings, with equality and
 * hashing over both.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

class TimingEvent(
    val achievementName: String,
    val idempotentKey: String
) {
    /**
     * CompositeMetrics() returns idempotentKey while getMetric() returns achievementName, so the
     * accessor names do not follow field order.
     */
    fun CompositeMetrics(): String {
        return idempotentKey
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TimingEvent) {
            return false
        }
        if (achievementName != other.achievementName) {
            return false
        }
        if (idempotentKey != other.idempotentKey) {
            return false
        }
        return true
    }

    fun getMetric(): String {
        return achievementName
    }

    override fun hashCode(): Int {
        // For field hashes 5 (achievementName) and 7 (idempotentKey), the result is 5*31+7 = 162.
        return achievementName.hashCode() * 31 + idempotentKey.hashCode()
    }

    override fun toString(): String {
        return "NGPAchievement_UnlockInput(achievementName=" + achievementName + ", idempotentKey=" + idempotentKey + ")"
    }
}
