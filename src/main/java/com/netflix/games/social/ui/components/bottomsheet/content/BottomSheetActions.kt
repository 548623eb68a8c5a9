package com.netflix.games.social.ui.components.bottomsheet.content

import com.netflix.hawkins.consumer.component.button.ActionButton
import com.netflix.hawkins.consumer.component.button.SecondaryActionButton

/**
 * Represents the actions reachable from the bottom sheet.
 */
data class BottomSheetActions(
    val primaryAction: ActionButton? = null,
    val primaryActionEnabled: Boolean = true,
    val primaryActionInProgress: Boolean = false,
    val primaryActionSuccess: Boolean = false,
    val primaryActionActionAfterSuccess: (() -> Unit)? = null,

    val secondaryAction: SecondaryActionButton? = null,
    val secondaryActionEnabled: Boolean = true,
    val secondaryActionInProgress: Boolean = false,
    val secondaryActionSuccess: Boolean = false,
    val secondaryActionActionAfterSuccess: (() -> Unit)? = null,
    val secondaryActionVisible: Boolean = true
)
