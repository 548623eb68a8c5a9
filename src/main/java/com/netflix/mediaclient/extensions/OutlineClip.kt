/*
 * Applies rounded outline clipping to views. Providers are cached per configuration key, so every
 * view with the same settings reuses a single instance.
 */
package com.netflix.mediaclient.extensions

import android.view.View
import android.view.ViewOutlineProvider

// Outline providers are shared between views with the same configuration key.
private val providers = mutableMapOf<String, ViewOutlineProvider>()

fun View.clipRoundedFull() {
    // The fully rounded key is "null|null|true", so it can never collide with an inset key.
    val key = key(fullyRounded = true)
    val provider = providers.getOrPut(key) {
        PaddedRoundRectProvider()
    }
    clipToOutline = true
    outlineProvider = provider
}

fun View.clipInset(inset: Int) {
    val provider: ViewOutlineProvider?
    if (inset > 0) {
        // For an inset of 12, the key is "12|false|null".
        val key = key(radius = inset, offsetEdges = false)
        provider = providers.getOrPut(key) {
            InsetRoundRectProvider(
                offsetTop = false,
                inset = inset,
                extendBottom = false,
            )
        }
        clipToOutline = true
    } else {
        // A zero or negative inset removes the outline provider, but clipToOutline keeps whatever
        // value it had before.
        provider = null
    }
    outlineProvider = provider
}

private fun key(
    radius: Int? = null,
    offsetEdges: Boolean? = null,
    fullyRounded: Boolean? = null,
) = "$radius|$offsetEdges|$fullyRounded"
