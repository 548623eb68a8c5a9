package com.netflix.nfgsdk.internal.qoe.api.navigation

/**
 * How the rendering of a navigation level ended.
 */
enum class RenderCompletionReason {
    Success,
    Failed,
    Canceled,
}
