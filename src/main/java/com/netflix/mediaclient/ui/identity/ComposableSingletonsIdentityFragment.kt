/*
 * Holds one composable lambda that draws a tooltip with the suggest-handle string, its notch at
 * bottom centre and no dismiss button. The lambda runs inside a BoxScope and takes a
 * TooltipDismissListener, but its body never calls that listener.
 */
package com.netflix.mediaclient.ui.identity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.netflix.mediaclient.ui.widget.tooltip.HawkinsTooltip
import com.netflix.mediaclient.ui.widget.tooltip.HawkinsTooltipNotchPlacement
import com.netflix.mediaclient.ui.widget.tooltip.TooltipDismissListener
import com.netflix.nfgsdk.R

internal object `ComposableSingletons$IdentityFragmentKt` {
    // Tooltip content shown next to the suggested handle
    internal val `lambda$2090723622`: @Composable BoxScope.(TooltipDismissListener) -> Unit = {
        HawkinsTooltip(
            stringResource(R.string.suggest_handle_tooltip),
            HawkinsTooltipNotchPlacement.BottomCenter,
            showDismissButton = false
        )
    }
}
