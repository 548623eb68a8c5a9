package com.netflix.c

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Loads images from a URL.
 */
interface ImageLoader {
    /**
     * Suspends until the image loads, or throws the load failure to the caller.
     */
    suspend fun loadDrawable(url: String): Drawable

    /**
     * @return A blurred copy of the image at [url], scaled to half size.
     * @throws UnsupportedOperationException on Android 12 (API 31) or higher.
     */
    suspend fun loadBlurredBitmap(url: String): Bitmap

    suspend fun loadBitmap(url: String): Bitmap

    companion object Factory {
        fun create(activity: Activity): ImageLoader {
            // Builds a new provider on every call, so each loader is bound to this activity.
            return ImageLoaderProvider.Factory.create(activity).loader()
        }
    }
}
