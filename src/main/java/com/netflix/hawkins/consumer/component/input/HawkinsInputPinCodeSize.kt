package com.netflix.hawkins.consumer.component.input

/** Pin code cell sizes: Small cells are narrower and use the small digit typography. */
enum class HawkinsInputPinCodeSize {
    Small,
    Standard,
}
