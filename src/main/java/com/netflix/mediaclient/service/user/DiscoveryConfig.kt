package com.netflix.mediaclient.service.user

/**
 * The SDK config's discovery switches, which the access check reads after an OK answer: whether
 * the games home menu, or else the discovery profile gate, is shown before play.
 */
interface DiscoveryConfig {
    fun isDiscoveryHomeEnabled(): Boolean

    fun isDiscoveryProfileGateEnabled(): Boolean
}
