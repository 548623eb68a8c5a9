package com.netflix.mediaclient.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Error content for a Compose Box scope: it ignores the Throwable and draws a box that fills the
 * available space with a fixed, opaque dark background.
 */
internal val errorBoxContent: @Composable
(BoxScope.(Throwable) -> Unit) = { _ ->
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(Color(0xff191919)),
  )
}
