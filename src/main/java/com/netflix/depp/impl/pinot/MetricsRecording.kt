package com.netflix.depp.impl.pinot

import androidx.compose.runtime.Composable
import com.apollographql.apollo.api.Fragment
import com.netflix.depp.api.RendererContext
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.mediaclient.util.DebugUtils

// In debug builds, shows the fragment's class name followed by the optional message.
@Composable
fun RendererContext.MetricsRecording(metrics: Fragment.Data, message: String? = null) {
  if (DebugUtils.isDebugBuild()) {
    // filterNotNull drops a null message, so no "null" line appears; a present message goes on a
    // new line starting with '>'.
    Text(arrayOf(metrics.javaClass.simpleName, message)
      .filterNotNull().joinToString("\n>"))
  }
}
