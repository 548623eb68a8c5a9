package com.netflix.hawkins.consumer.component.icon

/**
 * Icon sizes: each picks the HawkinsIcon drawable of that size (HawkinsIconImage).
 */
enum class HawkinsIconSize {
    Small,
    Standard,
    Large,
    Jumbo,
}
