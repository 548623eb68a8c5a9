package com.netflix.mediaclient.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

/** Bitmap helpers of the SDK's screens. */
object BitmapUtils {
    /** A copy of the bitmap cross-faded with its mirror image (the mirror at half strength), so the gradient runs evenly both ways. */
    @JvmStatic
    fun crossFade(bitmap: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        val mirror = Matrix().apply {
            preScale(-1f, 1f)
            postTranslate(bitmap.width.toFloat(), 0f)
        }
        canvas.drawBitmap(bitmap, mirror, Paint().apply { alpha = 128 })
        return result
    }
}
