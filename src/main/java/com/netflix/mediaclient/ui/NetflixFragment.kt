/*
 * Paints a blurred box-shot image, chosen by screen orientation from the packaged assets, behind
 * SDK screens in three ways: a Compose container that draws it under its content, and two
 * extension functions that use Glide to load it into an activity's window decor view or into one
 * view. In both Glide paths, a failed load is logged and a default drawable resource is loaded
 * into the same view. Any exception raised while building the request is logged and swallowed.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import androidx.fragment.app.Fragment
import androidx.compose.ui.platform.LocalContext
import com.netflix.c.ImageLoader
import com.netflix.c.LoadedImage
import com.netflix.c.LocalImageLoader
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ViewBackgroundTarget
import com.netflix.nfgsdk.R

/** Base of the SDK's fragments. */
open class NetflixFragment : Fragment()

@Composable
fun NetflixContainerWithSDKBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current
    /**
     * Keyed on orientation, so the path is recomputed only when the device rotates. For example,
     * turning from portrait to landscape switches to the landscape asset.
     */
    val backgroundUrl = remember(configuration.orientation) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "file:///android_asset/BlurredBoxShot_Landscape.jpg"
        } else {
            "file:///android_asset/BlurredBoxShot_Portrait.jpg"
        }
    }
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first inside the Box so it sits underneath. Uses the provided LocalImageLoader
        // when there is one; otherwise it builds a loader from the current context, which must
        // then be an Activity, and remembers it per activity. An empty error slot means a failed
        // load shows nothing.
        LoadedImage(
            url = backgroundUrl,
            contentDescription = null,
            repository = LocalImageLoader.current ?: (LocalContext.current as Activity).let { remember(it) { ImageLoader.create(it) } },
            scale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize(),
            error = { },
        )
        // Composed after the image, so it is drawn on top of the background.
        content()
    }
}

fun Activity.setSDKBackground() {
    try {
        // Bound to the application context, so the request is not tied to this activity's
        // lifecycle.
        val requestManager = Glide.with(applicationContext)
        val backgroundUrl = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "file:///android_asset/BlurredBoxShot_Landscape.jpg"
        } else {
            "file:///android_asset/BlurredBoxShot_Portrait.jpg"
        }
        val requestListener =
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning true marks the failure as handled, so Glide does not pass it on to
                    // the target. The default drawable then arrives through this second request
                    // instead.
                    Log.e("NetflixFragment_TAG", "onLoadFailed: $e", e)
                    // Load default background in case of error.
                    requestManager.load(R.drawable.default_background)
                        .into(ViewBackgroundTarget(this@setSDKBackground.window.decorView))
                    return true
                }

                // Returning false lets Glide deliver the loaded drawable to the target as usual.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean = false
            }
        // error() covers a failed load and fallback() covers a null model. Both point at the same
        // default drawable as the listener.
        requestManager
            .load(backgroundUrl)
            .error(R.drawable.default_background)
            .fallback(R.drawable.default_background)
            .addListener(requestListener)
            .into(ViewBackgroundTarget(window.decorView))
    } catch (exception: Exception) {
        // Caught so a background problem never propagates to the caller; the screen simply keeps
        // its current background.
        Log.e("NetflixFragment_TAG", "setSDKBackground: Exception while loading game background in SDK", exception)
    }
}

fun View.setSDKBackground() {
    try {
        // Scoped to this view, so Glide ties the request to the lifecycle of the view's host
        // rather than the application. Otherwise this follows the activity variant, with the view
        // itself as the target.
        val requestManager = Glide.with(this)
        val backgroundUrl =
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                "file:///android_asset/BlurredBoxShot_Landscape.jpg"
            } else {
                "file:///android_asset/BlurredBoxShot_Portrait.jpg"
            }
        val requestListener =
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    Log.e("NetflixFragment_TAG", "onLoadFailed: $e", e)
                    // Load default background in case of error.
                    requestManager.load(R.drawable.default_background)
                        .into(ViewBackgroundTarget(this@setSDKBackground))
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean = false
            }
        requestManager
            .load(backgroundUrl)
            .error(R.drawable.default_background)
            .fallback(R.drawable.default_background)
            .addListener(requestListener)
            .into(ViewBackgroundTarget(this))
    } catch (exception: Exception) {
        Log.e("NetflixFragment_TAG", "setSDKBackground: Exception while loading game background in SDK", exception)
    }
}
