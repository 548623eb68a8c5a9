/*
 * Draws a Hawkins button whose modifier is built from the caller's modifier plus the layout and
 * focus flags in ActionButtonProperties, with showProgress handed to the button as its loading
 * state. A launched effect keyed on active calls onDismiss whenever active becomes true, on first
 * composition as well as later.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.testTag
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType

/** How an ActionButton is laid out and behaves. */
data class ActionButtonProperties(
    val fillMaxWidth: Boolean = false,
    val fillMaxHeight: Boolean = false,
    val isFocusable: Boolean = true,
    val isSoundEnabled: Boolean = false,
    val hideTextWhenInactive: Boolean = false,
)

/** A screen's main call to action: a Hawkins button that can show progress. */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: HawkinsButtonType = HawkinsButtonType.Primary,
    enabled: Boolean = true,
    showProgress: Boolean = false,
    properties: ActionButtonProperties = ActionButtonProperties(),
    testTag: String? = null,
    active: Boolean = false,
    onDismiss: (() -> Unit)? = null,
) {
    // An action that has succeeded (active) closes its screen.
    LaunchedEffect(active) { if (active) onDismiss?.invoke() }
    /**
     * Focus properties wrap the caller's modifier first; with isFocusable false the button is
     * skipped by keyboard and D-pad focus traversal but can still be tapped.
     */
    var buttonModifier = modifier.focusProperties { canFocus = properties.isFocusable }
    if (properties.fillMaxWidth) buttonModifier = buttonModifier.fillMaxWidth()
    if (properties.fillMaxHeight) buttonModifier = buttonModifier.fillMaxHeight()
    /**
     * A null testTag adds no tag node, so tests can only find the button by its text.
     */
    if (testTag != null) buttonModifier = buttonModifier.testTag(testTag)
    /**
     * enabled and loading are separate here: a button showing progress stays enabled unless the
     * caller also passes enabled = false.
     */
    HawkinsButton(
        type = type,
        text = text,
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        loading = showProgress,
    )
}
