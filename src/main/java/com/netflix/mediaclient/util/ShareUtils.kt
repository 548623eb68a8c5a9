package com.netflix.mediaclient.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.FileProvider
import com.netflix.games.sharing.ShareModalConfig
import com.netflix.mediaclient.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Utility helpers for building share payloads.
 */
object ShareUtils {

    /**
     * Joins the message and URL of a share modal configuration on separate lines,
     * trimming whitespace.
     */
    @JvmStatic
    fun shareText(config: ShareModalConfig): String {
        // The outer trim drops the newline when either part is blank. A blank message yields just
        // the URL, and both blank yield "".
        val message = config.message.trim()
        val url = config.url.trim()
        return "$message\n$url".trim()
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        return try {
            // A BitmapDrawable hands back its own backing bitmap rather than a drawn copy.
            when (drawable) {
                is BitmapDrawable -> drawable.bitmap
                else -> {
                    // Drawables without an intrinsic size report -1, so they are rendered at
                    // 256x256 instead.
                    val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 256
                    val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 256
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // Without bounds the drawable would draw into an empty rectangle and leave the
                    // bitmap blank.
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bitmap
                }
            }
        } catch (e: Exception) {
            Log.diff("ShareUtils", "Failed to convert drawable to bitmap", e)
            null
        }
    }

    /**
     * Retrieves the app icon as a content:// URI via FileProvider so it can be passed to the share sheet.
     * Returns null if the icon cannot be retrieved or written.
     */
    @JvmStatic
    fun getAppIconUri(context: Context): Uri? {
        return try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
            val drawable = packageManager.getApplicationIcon(applicationInfo)

            val bitmap = drawableToBitmap(drawable) ?: return null

            // Create cache directory if it doesn't exist
            val cachePath = File(context.cacheDir, "images")
            // The mkdirs result is ignored. If it fails, FileOutputStream throws and the
            // IOException branch returns null.
            if (!cachePath.exists()) {
                cachePath.mkdirs()
            }

            // Write bitmap to file
            val file = File(cachePath, "share_preview.png")
            // A fixed name means every call overwrites the same file, so an older URI now points
            // at the newest icon.
            if (file.exists()) {
                file.delete()
            }

            // PNG is lossless, so the quality value of 100 has no effect.
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }

            // Generate content:// URI
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )
        } catch (e: PackageManager.NameNotFoundException) {
            Log.diff("ShareUtils", "Package name not found", e)
            null
        } catch (e: IOException) {
            Log.diff("ShareUtils", "Failed to write app icon to file", e)
            null
        } catch (e: Exception) {
            Log.diff("ShareUtils", "Failed to retrieve app icon URI for share sheet", e)
            null
        }
    }
}
