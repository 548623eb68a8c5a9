/*
 * Holds composable lambdas: two call LoadedImage, one with a fixed URL and one with a null URL and
 * an error slot. The two public box slots do nothing.
 */
package com.netflix.c

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter

object ImageLoadingContent {
    private val colorError: @Composable BoxScope.(Throwable) -> Unit = { _ ->
        ColorPainter(Color.Red)
    }

    private val urlContent: @Composable () -> Unit = {
        LoadedImage(
            contentDescription = "App Logo",
            url = "https://assets.cdn.example/images/background_large.jpg"
        )
    }

    /**
     * Passes colorError as the error slot, with url null.
     */
    private val logoContent: @Composable () -> Unit = {
        LoadedImage(
            contentDescription = "App Logo",
            url = null,
            error = colorError
        )
    }

    /**
     * Both public lambdas have empty bodies, so any slot given them draws nothing.
     */
    val boxError: @Composable BoxScope.(Throwable) -> Unit = { _ -> }

    val boxContent: @Composable BoxScope.() -> Unit = {

    }
}
