package com.netflix.mediaclient.service.nrts.core

/**
 * Configuration for NRTS subscriptions.
 *
 * @param isEnabled whether NRTS is enabled
 * @param subscriptionsLimit maximum number of subscriptions
 * @param isKeepOpenTransportChannelOnBackgrounding whether the transport channel stays open when the app is backgrounded
 * @param shouldOptInTestNrtsSubscription whether to opt in to the test NRTS subscription
 */
class NrtsConfig(val isEnabled: Boolean = true,
                 @JvmField var subscriptionsLimit: Long = 1000,
                 val isKeepOpenTransportChannelOnBackgrounding: Boolean = false,
                 @JvmField var shouldOptInTestNrtsSubscription: Boolean = false) {

    override fun toString(): String {
        return "NrtsConfig(enabled=$isEnabled, subscriptionsLimit=$subscriptionsLimit, keepOpenTransportChannelOnBackgrounding=$isKeepOpenTransportChannelOnBackgrounding, shouldOptInTestNrtsSubscription=$shouldOptInTestNrtsSubscription)"
    }
    /**
     * Compares all four fields, the same set hashCode combines, so equal configs always hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NrtsConfig) return false

        if (isEnabled != other.isEnabled) return false
        if (subscriptionsLimit != other.subscriptionsLimit) return false
        if (isKeepOpenTransportChannelOnBackgrounding != other.isKeepOpenTransportChannelOnBackgrounding) return false
        if (shouldOptInTestNrtsSubscription != other.shouldOptInTestNrtsSubscription) return false

        return true
    }

    /**
     * subscriptionsLimit and shouldOptInTestNrtsSubscription are var, so changing either after
     * this config is used as a hash set or map key changes the hash and the entry can no longer be
     * found.
     */
    override fun hashCode(): Int {
        return ((isEnabled.hashCode() * 31 + subscriptionsLimit.hashCode()) * 31 +
                isKeepOpenTransportChannelOnBackgrounding.hashCode()) * 31 +
                shouldOptInTestNrtsSubscription.hashCode()
    }
}
