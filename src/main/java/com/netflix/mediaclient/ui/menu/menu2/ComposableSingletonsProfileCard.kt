/*
 * Holds a composable lambda that takes a BoxScope and a Throwable and ignores the Throwable. It
 * draws HawkinsIcon.Utilities through diff.getMetric, centered in the box, with an empty string
 * argument.
 */
package com.netflix.mediaclient.ui.menu.menu2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.netflix.hawkins.consumer.component.icon.diff
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.CompositeMetrics

object ComposableSingletonsProfileCard {
    @JvmField
    val lambda0: @Composable (BoxScope, Throwable) -> Unit = { boxScope: BoxScope, e: Throwable -> diff.getMetric(HawkinsIcon.Utilities, "", boxScope.align(Modifier, Alignment.Center), null, null, CompositeMetrics.diff.readProcFile) }
}
