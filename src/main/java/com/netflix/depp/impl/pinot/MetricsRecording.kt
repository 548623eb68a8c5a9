package com.netflix.depp.impl.pinot

import androidx.compose.runtime.Composable
import com.apollographql.apollo.api.Fragment
import com.netflix.depp.api.RenderContext
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.mediaclient.util.DebugUtils

// In debug builds, shows the fragment's class name followed by the optional message.
@Composable
fun RenderContext.MetricsRecording(metrics: Fragment.Data, message: String? = null) {
  if (DebugUtils.isDebugBuild()) {
    // filterNotNull drops a null message, so no "null" line appears; a present message goes on a
    // new line starting with '>'.
    HawkinsText(arrayOf(metrics.javaClass.simpleName, message)
      .filterNotNull().joinToString("\n>"))
  }
}
