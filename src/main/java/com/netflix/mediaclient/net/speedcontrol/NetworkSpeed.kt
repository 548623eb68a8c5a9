package com.netflix.mediaclient.net.speedcontrol

/**
 * The speeds the network can be throttled to for testing (the automation "network_speed" param),
 * by id, with the bit rate BandwidthThrottle limits throttled requests to (0: no limit).
 */
enum class NetworkSpeed(val id: Int, val bitsPerSecond: Long) {
    NoLimit(0, 0L),
    Slow(1, 256_000L),
    Medium(2, 1_000_000L),
    Fast(3, 5_000_000L);

    companion object {
        /** An unknown id means no limit. */
        @JvmStatic
        fun fromId(id: Int): NetworkSpeed = entries.firstOrNull { it.id == id } ?: NoLimit
    }
}
