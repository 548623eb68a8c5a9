package com.netflix.nfgsdk.internal.qoe.api

/**
 * The QoE sampling of the SDK config: for each tracker, the percentage (0 to 100) of app runs that
 * report it.
 */
interface QoeReporter {
    fun navigationSamplingPercentage(): Int
    fun statsSamplingPercentage(): Int
    fun fpsSamplingPercentage(): Int
    fun cpuSamplingPercentage(): Int
    fun batterySamplingPercentage(): Int
    fun memorySamplingPercentage(): Int
}
