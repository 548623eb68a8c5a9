package com.netflix.mediaclient.util

/** How good the device's network is; it sizes the artwork that is fetched. */
enum class NetworkQuality {
    LOW,
    MEDIUM,
    HIGH,
}
