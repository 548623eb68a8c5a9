/*
 * Supplies an ImageLoader to composables through a static CompositionLocal; reads outside
 * ProvideImageLoader receive null.
 */
package com.netflix.c

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

@Composable
fun ProvideImageLoader(loader: ImageLoader, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalImageLoader provides loader, content = content)
}

val LocalImageLoader = staticCompositionLocalOf<ImageLoader?> { null }
