/*
 * Provides a Glide bitmap transformation that yields a half-size, white-tinted, blurred copy of
 * its input. transform takes a half-size ARGB_8888 bitmap from Glide's pool. blurInto then draws
 * the source into it at 0.5 scale and paints a translucent overlay. blur runs RenderScript's
 * intrinsic blur on that same bitmap in place. If RenderScript fails, the tinted but unblurred
 * bitmap is returned. All three methods throw UnsupportedOperationException on API 31 and higher.
 */
package com.netflix.c

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * The context is used only to create a fresh RenderScript for each blur; no RenderScript state
 * survives between calls.
 */
class BlurTransformation(private val context: Context) : BitmapTransformation() {

    /**
     * Blurs in place: the result is copied back into the bitmap argument, and that same object is
     * returned.
     */
    @Throws(RSRuntimeException::class)
    private fun blur(context: Context, bitmap: Bitmap): Bitmap {
        if (Build.VERSION.SDK_INT >= 31) {
            throw UnsupportedOperationException("BlurTransformation not supported on Android 12 or higher")
        }
        var renderScript: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var scriptIntrinsicBlur: ScriptIntrinsicBlur? = null
        try {
            renderScript = RenderScript.create(context)
            renderScript!!.setMessageHandler(RenderScript.RSMessageHandler())
            // The input allocation is backed by the bitmap's pixels, and the output takes the same
            // type, so copyTo can write the result straight back into the bitmap.
            input = Allocation.createFromBitmap(
                renderScript,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            output = Allocation.createTyped(renderScript, input!!.type)
            // U8_4 matches ARGB_8888's four 8-bit channels per pixel.
            scriptIntrinsicBlur =
                ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            scriptIntrinsicBlur!!.setInput(input)
            // Set the blur radius
            scriptIntrinsicBlur!!.setRadius(20f)
            scriptIntrinsicBlur!!.forEach(output)
            output.copyTo(bitmap)
            return bitmap
        } finally {
            // This runs on both success and failure, so native RenderScript objects are released
            // even when an RSRuntimeException propagates to blurInto.
            if (renderScript != null) {
                @Suppress("DEPRECATION")
                renderScript!!.destroy()
            }
            if (input != null) {
                @Suppress("DEPRECATION")
                input!!.destroy()
            }
            if (output != null) {
                @Suppress("DEPRECATION")
                output!!.destroy()
            }
            if (scriptIntrinsicBlur != null) {
                scriptIntrinsicBlur!!.destroy()
            }
        }
    }

    /**
     * Locks on this transformation instance, so concurrent calls on one instance run one at a
     * time.
     */
    @Synchronized
    private fun blurInto(
        context: Context,
        source: Bitmap?,
        destination: Bitmap,
        overlay: Int
    ): Bitmap {
        if (Build.VERSION.SDK_INT >= 31) {
            throw UnsupportedOperationException("BlurTransformation not supported on Android 12 or higher")
        }
        if (source == null) return destination
        val canvas = Canvas(destination)

        // Draw the source at half size into the destination.
        canvas.scale(.5f, .5f)
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        // With the 0.5 scale, a 1000x600 source exactly covers a 500x300 destination.
        canvas.drawBitmap(source, 0f, 0f, paint)
        // drawColor ignores the canvas scale and covers the whole destination, blending white at
        // alpha 90 of 255 over the drawn image.
        canvas.drawColor(overlay)
        return try {
            blur(context, destination)
        } catch (e: RSRuntimeException) {
            e.printStackTrace()
            // On a RenderScript failure the scaled, tinted bitmap is returned unblurred.
            destination
        }
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        if (Build.VERSION.SDK_INT >= 31) {
            throw UnsupportedOperationException("BlurTransformation not supported on Android 12 or higher")
        }
        // Example: a 1001x600 input gives 500.5 and 300, and truncation makes the pooled bitmap
        // 500x300.
        val pooledBitmap = pool[
            (toTransform.width * .5f).toInt(),
            (toTransform.height * .5f).toInt(),
            Bitmap.Config.ARGB_8888
        ]

        // obtain wraps the non-null blurred bitmap with the pool, and get() returns that same
        // bitmap.
        return BitmapResource.obtain(
            blurInto(
                context,
                toTransform,
                pooledBitmap,
                Color.argb(90, 255, 255, 255)
            ),
            pool
        )?.get()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Every instance writes the same bytes, so cache entries do not vary with the context.
        messageDigest.update("blur transformation".toByteArray())
    }
}
