/*
 * Dismisses a tooltip by clearing its shared visibility flag, then tells the callback it closed
 * with wasAnchorTouched true.
 */
package com.netflix.mediaclient.ui.widget.tooltip

import androidx.compose.runtime.MutableState

internal class DismissTooltipListener(
    private val onDismiss: ((wasAnchorTouched: Boolean) -> Unit)?,
    private val showTooltip: MutableState<Boolean>
) : TooltipDismissListener {
    override fun dismiss() {
        showTooltip.value = false
        onDismiss?.invoke(true)
    }
}
