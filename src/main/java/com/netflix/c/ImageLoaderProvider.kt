/*
 * Returns an ActivityImageLoaderProvider for the given activity, from which ImageLoader instances
 * are obtained.
 */
package com.netflix.c

import android.app.Activity

/**
 * Provides an [ImageLoader].
 */
interface ImageLoaderProvider {

    fun loader(): ImageLoader

    companion object Factory {
        fun create(activity: Activity): ImageLoaderProvider {
            return ActivityImageLoaderProvider(activity)
        }
    }
}
