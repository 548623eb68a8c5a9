package com.netflix.hawkins.consumer.component.button

/**
 * Type options for buttons: each picks its own surface, foreground and ripple tokens.
 */
enum class HawkinsButtonType {
    Primary,
    Secondary,
    Tertiary,
    Supplemental,
    Brand,
}
