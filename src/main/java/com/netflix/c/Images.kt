package com.netflix.c

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken

/**
 * Default repository used in Compose Previews
 */
private val previewRepository: ImageLoader = object : ImageLoader {
    // LoadedImage never calls these, because in preview it draws a placeholder before any load.
    override suspend fun loadDrawable(url: String): GifDrawable {
        TODO("Not yet implemented")
    }

    override suspend fun loadBlurredBitmap(url: String): Bitmap {
        TODO("Not yet implemented")
    }

    override suspend fun loadBitmap(url: String): Bitmap {
        TODO("Not yet implemented")
    }
}

/**
 * Draw a placeholder. A rectangle border, circle border with diagonal lines
 */
private fun DrawScope.drawPlaceholder() {
    val stroke = Stroke(width = 2f)
    // The stroke is centred on the path, so shifting by half its width keeps it inside the canvas.
    // With width 2, the shape starts at 1 and shrinks by 2 on each axis.
    val offsetX = stroke.width / 2
    val offsetY = stroke.width / 2
    drawOval(
        color = Color.Green,
        topLeft = Offset(x = offsetX, y = offsetY),
        size = Size(width = size.width - stroke.width, height = size.height - stroke.width),
        style = stroke
    )
    drawRect(
        color = Color.Green,
        topLeft = Offset(x = offsetX, y = offsetY),
        size = Size(
            width = size.width - stroke.width,
            height = size.height - stroke.width
        ),
        style = stroke
    )
    drawLine(
        color = Color.Green,
        start = Offset(x = 0f, y = 0f),
        end = Offset(size.width, size.height),
        strokeWidth = stroke.width,
    )
    drawLine(
        color = Color.Green,
        start = Offset(x = 0f, y = size.height),
        end = Offset(size.width, y = 0f),
    )
}

@Composable
private fun ImagePlaceholder(
    modifier: Modifier = Modifier,
    text: String? = null
) {
    Box(modifier = modifier) {
        // The canvas fills the Box, so the placeholder takes the size given by modifier, and the
        // text is drawn over it.
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = { drawPlaceholder() })
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(8.dp),
                style = CompositeMetrics.Typography.BodySmall,
                color = DesignToken.Color.Foreground,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Produces a Bitmap through the provided repository as a result of this State
 *
 * @param url to request
 * @param repository used to request the bitmap
 */
@Composable
fun produceBitmap(url: String?, repository: ImageLoader) = produceState<Result<Bitmap?>?>(null, url) {
    // Same reset as in LoadedImage: a url change shows null (loading) before the new result
    // arrives.
    value = null
    // runCatching turns any load failure, including a null url, into Result.failure, which is
    // shown through error rather than thrown out of composition.
    value = runCatching {
        repository.loadBitmap(
            url = url ?: throw (IllegalArgumentException("url is null")),
        )
    }
}

/**
 * Fetches a Bitmap through the provided repository as a result of this State
 *
 * @param url to request
 * @param repository used to fetch the bitmap
 */
@Composable
fun produceFetchedBitmap(url: String?, repository: ImageLoader) = produceState<Result<Bitmap?>?>(null, url) {
    // Same reset as in produceBitmap: a url change shows null (loading) before the new result
    // arrives.
    value = null
    value = runCatching {
        repository.loadBlurredBitmap(
            url = url ?: throw (IllegalArgumentException("url is null")),
        )
    }
}

/**
 * Loads an image through the provided repository
 *
 * @param url to request
 * @param contentDescription will be used as a label in the Image composable
 * @param modifier for the composable
 * @param repository used to request the [Drawable]. By default the preview repository in Compose Preview,
 * otherwise the one provided through [LocalImageRepository]
 * @param loading will be called while loading the image
 * @param onSuccess is invoked when the image is loaded successfully
 * @param error will be called if load fails, also with `IllegalArgumentException("url is null")` if [url] is null
 * @param alignment for the composable
 * @param scale to be used for the image
 * @param alpha to be applied
 * @param colorFilter to be applied
 * @param label of the composable. Visible only in Preview
 *
 * Throws `IllegalArgumentException` when not using Compose Preview, [repository] is not provided
 * and [LocalImageRepository] holds no repository.
 */
@Composable
fun LoadedImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    repository: ImageLoader =
        if (LocalInspectionMode.current) previewRepository else LocalImageLoader.current
            ?: throw (IllegalArgumentException("imageRepository is required if you're not using `ProvideLocalImageRepository`")),
    loading: @Composable BoxScope.() -> Unit = { },
    onSuccess: () -> Unit = { },
    error: @Composable BoxScope.(Throwable) -> Unit = { },
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    label: String? = contentDescription + "\n" + url,
) {

    // In preview the repository is never called; a placeholder with the label is drawn instead.
    if (LocalInspectionMode.current) {
        ImagePlaceholder(modifier = modifier, text = label)
    } else {
        // Keyed on url only, so passing a different repository for the same url does not restart
        // the load.
        val state = produceState<Result<Drawable>?>(null, url) {
            // Reset to null so that a new url shows the loading slot instead of the previous url's
            // image or error while it loads; the held state keeps its old value when the key
            // changes.
            value = null
            value = runCatching {
                repository.loadDrawable(
                    url = url ?: throw (IllegalArgumentException("url is null")),
                )
            }
        }

        // Null means loading or just reset, never failure; failures arrive as Result.failure.
        val value = state.value
        if (value == null) {
            Box(modifier = modifier) { loading() }
        } else {
            value.onSuccess {
                Image(
                    painter = rememberDrawablePainter(it),
                    contentDescription = contentDescription,
                    modifier = modifier,
                    alignment = alignment,
                    contentScale = scale,
                    alpha = alpha,
                    colorFilter = colorFilter,
                )
                // Called once per loaded drawable, not on each recomposition of the success branch.
                LaunchedEffect(it) { onSuccess() }
            }.onFailure {
                Box(modifier = modifier) { error(it) }
            }
        }
    }
}
