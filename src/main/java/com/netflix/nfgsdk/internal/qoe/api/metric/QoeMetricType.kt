/*
 * Names the six QoE measurement kinds: FPS, CPU, battery and three memory kinds.
 */
package com.netflix.nfgsdk.internal.qoe.api.metric

/**
 * QoE metric types.
 */
enum class QoeMetricType {
    FPS,
    CPU,
    Battery,
    SystemMemory,
    RuntimeMemory,
    ProcessMemory,
}
