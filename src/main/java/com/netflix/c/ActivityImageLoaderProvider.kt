/*
 * Turns Glide's callback-based image requests into suspend functions that return the loaded image
 * or throw. loader() builds an ImageLoader whose three methods follow one pattern: start a request
 * with Glide.with on the held activity, attach a RequestListener, submit it, and suspend until the
 * listener resumes the coroutine. Success hands back the decoded resource, and a load failure
 * rethrows Glide's GlideException. Anything thrown while the request is being built also reaches
 * the caller as an exception. loadBlurredBitmap adds BlurTransformation to the request and fails
 * at once on API 31 and higher.
 */
package com.netflix.c

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The activity is the only state and is shared by every loader this provider returns; requests
 * started through Glide.with(activity) follow that activity's lifecycle.
 */
class ActivityImageLoaderProvider(private val activity: Activity) : ImageLoaderProvider {
    /**
     * Each call returns a new anonymous loader object; the loaders differ in nothing but identity.
     */
    override fun loader(): ImageLoader {
        return object : ImageLoader {
            override suspend fun loadDrawable(url: String): Drawable {
                // suspendCoroutine cannot be cancelled, so the caller stays suspended until one of
                // the listener methods or the catch block resumes it.
                return suspendCoroutine { continuation ->
                    try {
                        Glide.with(activity)
                            .load(url)
                            .listener(object : RequestListener<Drawable> {
                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    continuation.resume(resource!!)
                                    // Returning false lets Glide go on to deliver the resource to
                                    // the request's target, here the future made by submit(),
                                    // which is not kept.
                                    return false
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // The GlideException is rethrown from loadDrawable at the
                                    // caller's suspension point.
                                    continuation.resumeWithException(e!!)
                                    return false
                                }
                            }).submit()
                    } catch (e: Throwable) {
                        // Covers errors thrown before the listener is ever called, such as
                        // Glide.with on a destroyed activity, so the continuation is still resumed
                        // exactly once.
                        continuation.resumeWithException(e)
                    }
                }
            }

            /**
             * Same flow as loadDrawable, but asBitmap() makes Glide decode to a Bitmap rather than
             * a Drawable.
             */
            override suspend fun loadBitmap(url: String): Bitmap {
                return suspendCoroutine { continuation ->
                    try {
                        Glide.with(activity)
                            .asBitmap()
                            .load(url)
                            .listener(object : RequestListener<Bitmap> {
                                override fun onResourceReady(
                                    resource: Bitmap?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    continuation.resume(resource!!)
                                    return false
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    continuation.resumeWithException(e!!)
                                    return false
                                }
                            }).submit()
                    } catch (e: Throwable) {
                        continuation.resumeWithException(e)
                    }
                }
            }

            override suspend fun loadBlurredBitmap(url: String): Bitmap {
                return suspendCoroutine { continuation ->
                    try {
                        // The check runs inside the try, so the UnsupportedOperationException
                        // reaches the caller through the catch block and Glide is never called.
                        if (Build.VERSION.SDK_INT >= 31) {
                            throw UnsupportedOperationException("BlurTransformation not supported on Android 12 or higher")
                        }
                        // BlurTransformation makes the delivered bitmap half the width and height
                        // of what Glide decoded, blurred and tinted.
                        Glide.with(activity)
                            .asBitmap()
                            .load(url)
                            .transform(BlurTransformation(activity))
                            .listener(object : RequestListener<Bitmap> {
                                override fun onResourceReady(
                                    resource: Bitmap?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    continuation.resume(resource!!)
                                    return false
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    continuation.resumeWithException(e!!)
                                    return false
                                }
                            }).submit()
                    } catch (e: Throwable) {
                        continuation.resumeWithException(e)
                    }
                }
            }
        }
    }
}
