/*
 * Gives a NetflixImageView a clipping outline, keeping one provider per shape in a shared map
 * keyed by buildCacheKey so views with the same settings reuse one instance.
 */
package com.netflix.mediaclient.kotlinx

import android.view.ViewOutlineProvider
import com.netflix.mediaclient.ui.widget.NetflixImageView

@JvmField
val outlineCache = LinkedHashMap<String, ViewOutlineProvider>()

fun NetflixImageView.applyRoundedOutline(
        cornerRadius: Int
) {
    val provider = if (cornerRadius > 0) {
        val key = buildCacheKey(cornerRadius, false)
        // A radius of 12 gives the key "12falsenull"; the first call creates and caches the
        // provider, and later calls with 12 reuse it.
        outlineCache[key] ?: InsetOutlineProvider(insetTop = false, insetPx = cornerRadius, insetBottom = false).apply { outlineCache[key] = this }
    } else null
    if (provider != null) {
        clipToOutline = true
    }
    // A radius of zero or less clears the provider but leaves clipToOutline as it was.
    outlineProvider = provider
}

fun buildCacheKey(
        cornerRadius: Int? = null,
        topEnabled: Boolean? = null,
        bottomEnabled: Boolean? = null
): String = "$cornerRadius$topEnabled$bottomEnabled"

fun NetflixImageView.applyClipOutline() {
    val key = buildCacheKey(bottomEnabled = true)
    val provider = outlineCache[key] ?: PaddedOutlineProvider().apply { outlineCache[key] = this }
    clipToOutline = true
    outlineProvider = provider
}
