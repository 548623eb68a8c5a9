package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The navigation bar's colour while the sheet shows. */
data class NavigationBarProperties(val color: Color = Color.Unspecified)

/** How a bottom-sheet dialog shows: its navigation bar and the sheet's behaviour. */
data class BottomSheetDialogProperties(
    val navigationBarProperties: NavigationBarProperties = NavigationBarProperties(),
    val behaviorProperties: BottomSheetBehaviorProperties = BottomSheetBehaviorProperties(),
)

/**
 * A modal sheet over the screen holding [content]; a tap outside, a drag down (when the behaviour
 * allows it) or back calls [onDismissRequest]. An Expanded state, or skipCollapsed, opens it fully.
 */
@Composable
fun BottomSheetDialog(
    onDismissRequest: () -> Unit,
    properties: BottomSheetDialogProperties = BottomSheetDialogProperties(),
    content: @Composable () -> Unit,
) {
    val behavior = properties.behaviorProperties
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = behavior.state == BottomSheetBehaviorProperties.State.Expanded || behavior.skipCollapsed,
        confirmValueChange = { behavior.isDraggable || it != androidx.compose.material3.SheetValue.Hidden },
    )
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = null,
    ) {
        content()
    }
}
