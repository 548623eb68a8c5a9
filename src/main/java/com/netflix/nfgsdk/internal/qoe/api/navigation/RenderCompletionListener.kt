package com.netflix.nfgsdk.internal.qoe.api.navigation

/**
 * Told when a view that a navigation level waits on has finished rendering.
 */
interface RenderCompletionListener {
    fun onRenderEnded(reason: RenderCompletionReason)
}
